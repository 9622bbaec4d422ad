package com.evnotra.mindfulness.ui.personal.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.together.entity.FollowResultEntity
import com.evnotra.mindfulness.ui.together.entity.FollowStatusPosEntity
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

    private val browseHistoryLiveData: MutableLiveData<BrowseHistoryResult?> by lazy {
        MutableLiveData<BrowseHistoryResult?>()
    }
    /**
     * The star projection makes setValue take Nothing, so holders of this reference can read it
     * but cannot post into it.
     */
    private val browseHistoryMutable: MutableLiveData<*>
        get() = browseHistoryLiveData

    val clearLiveService: LiveData<Boolean>
        get() = clearMutable

    val followStatusLiveService: LiveData<FollowStatusPosEntity>
        get() = followStatusMutable

    val browseHistoryMutableS: MutableLiveData<*>
        get() = browseHistoryMutable

    fun clearHistory() {
        TServerImpl.clearBrowseHistory("all", 0)
            .subscribe(object : LiveDataSingleObserver<JsonElement>() {
                override fun onNext(t: JsonElement) {
                    super.onNext(t)
                    // Only true is ever posted, and only on success. A failed clear leaves the
                    // value unchanged.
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
                    // The adapter position travels back with the server's follow_status so the
                    // caller can update that single row.
                    followStatusMutable.value = FollowStatusPosEntity(t.follow_status, position)
                }
            })
    }


    /**
     * The observer writes the page result straight into browseHistoryLiveData, which may hold
     * null.
     */
    fun loadBrowseHistoryPage(page: Int = 0) {
        TServerImpl.getBrowseHistoryPage(page).subscribe(
            BrowseHistoryObserver(browseHistoryLiveData)
        )
    }
}
