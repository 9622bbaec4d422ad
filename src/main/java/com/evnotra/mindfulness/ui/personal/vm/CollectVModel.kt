/*
 * Backs the collection list: loadCollectData fetches a page into a StatusResult live data through
 * CollectDataObserver, and updateFollowStatus follows or unfollows a user from that list. Both
 * results are exposed read-only, so the UI observes pages and per-row follow changes separately.
 */
package com.evnotra.mindfulness.ui.personal.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.together.entity.FollowResultEntity
import com.evnotra.mindfulness.ui.together.entity.FollowStatusPosEntity
import com.evnotra.mindfulness.util.StatusResult

class CollectVModel : ViewModel() {
    private val followStatusLiveData: MutableLiveData<FollowStatusPosEntity> by lazy {
        MutableLiveData<FollowStatusPosEntity>()
    }
    private val followStatusMutable: MutableLiveData<FollowStatusPosEntity>
        get() = followStatusLiveData

    private val collectDataLiveData: MutableLiveData<StatusResult?> by lazy {
        MutableLiveData<StatusResult?>()
    }
    private val collectDataMutable: MutableLiveData<StatusResult?>
        get() = collectDataLiveData

    val collectDataLiveService: LiveData<StatusResult?>
        get() = collectDataMutable

    val followStatusLiveService: LiveData<FollowStatusPosEntity>
        get() = followStatusMutable

    /**
     * setFollow defaults to true; position is not sent to the server but is paired with the
     * returned follow_status so the UI knows which row changed.
     */
    fun updateFollowStatus(
        uid: Int,
        position: Int,
        setFollow: Boolean = true
    ) {
        TServerImpl.followUser(setFollow, uid)
            .subscribe(object : LiveDataSingleObserver<FollowResultEntity>() {
                override fun onNext(t: FollowResultEntity) {
                    super.onNext(t)
                    followStatusMutable.value = FollowStatusPosEntity(t.follow_status, position)
                }
            })
    }


    fun loadCollectData(page: Int) {
        // Each call subscribes a new observer that writes into the same backing live data, so
        // collectDataLiveService holds the most recently delivered result.
        TServerImpl.getCollectData(page).subscribe(
            CollectDataObserver(collectDataLiveData)
        )
    }
}
