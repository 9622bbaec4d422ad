/*
 * Backs the browse history screen with three independent server calls: paging the history list,
 * clearing it, and following or unfollowing a user shown in it. Each call's result is pushed into
 * its own lazily created MutableLiveData and exposed read-only, so the UI observes list pages,
 * clear confirmation and per-row follow changes separately.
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
import com.google.gson.JsonElement

class BrowseHistoryVModel : ViewModel() {
    private val followStatusLiveData: MutableLiveData<FollowStatusPosEntity> by lazy {
        MutableLiveData<FollowStatusPosEntity>()
    }
    private val followStatusMutable: MutableLiveData<FollowStatusPosEntity>
        get() = followStatusLiveData

    private val clearLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    private val clearMutable: MutableLiveData<Boolean>
        get() = clearLiveData

    private val browseHistoryLiveData: MutableLiveData<StatusResult?> by lazy {
        MutableLiveData<StatusResult?>()
    }
    private val browseHistoryMutable: MutableLiveData<StatusResult?>
        get() = browseHistoryLiveData

    val clearLiveService: LiveData<Boolean>
        get() = clearMutable

    val followStatusLiveService: LiveData<FollowStatusPosEntity>
        get() = followStatusMutable

    val browseHistoryMutableS: LiveData<StatusResult?>
        get() = browseHistoryMutable

    fun clearHistory() {
        // Sets clearLiveService to true only after the server accepts the deletion; this code
        // never posts false.
        TServerImpl.deleteBrowseHistory("all", 0)
            .subscribe(object : LiveDataSingleObserver<JsonElement>() {
                override fun onNext(t: JsonElement) {
                    super.onNext(t)
                    clearMutable.value = true
                }
            })
    }

    fun updateFollowStatus(
        uid: Int,
        position: Int,
        setFollow: Boolean = true
    ) {
        TServerImpl.followUser(setFollow, uid)
            .subscribe(object : LiveDataSingleObserver<FollowResultEntity>() {
                override fun onNext(t: FollowResultEntity) {
                    super.onNext(t)
                    // The row position is carried back with the server's follow_status so the
                    // observer can update that exact list item.
                    followStatusMutable.value = FollowStatusPosEntity(t.follow_status, position)
                }
            })
    }


    /**
     * Page defaults to 0; the observer writes the loaded page as a StatusResult into the backing
     * live data behind browseHistoryMutableS.
     */
    fun loadBrowseHistoryPage(page: Int = 0) {
        TServerImpl.getBrowseHistoryData(page).subscribe(
            BrowseHistoryObserver(browseHistoryLiveData)
        )
    }
}
