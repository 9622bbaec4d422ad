/*
 * Loads the posts for one tag and follows or unfollows users from that list. Posts and follow
 * results go into two separate LiveData, each built on first use. A follow result carries the list
 * position it came from, so the screen can update that one row.
 */
package com.evnotra.mindfulness.ui.together.vm

import com.evnotra.mindfulness.util.StatusResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.together.entity.FollowResultEntity
import com.evnotra.mindfulness.ui.together.entity.FollowStatusPosEntity

class TagTrendsVModel : ViewModel() {

    private val trendsDataLazy = lazy { MutableLiveData<StatusResult>() }
    private val followStatusLazy = lazy { MutableLiveData<FollowStatusPosEntity>() }

    private val trendsDataMutable by trendsDataLazy
    private val followStatusMutable by followStatusLazy

    val followStatus: LiveData<FollowStatusPosEntity>
        get() = followStatusMutable

    val trendsData: LiveData<StatusResult>
        get() = trendsDataMutable

    class TagTrendsObserver(liveData: MutableLiveData<StatusResult>) :
        LiveDataSingleObserver<Any>(liveData)

    fun loadTrends(page: Int, appUid: Int, tagName: String) {
        /**
         * The content type is always "threads". page and appUid are passed through unchanged.
         */
        TServerImpl.getTagTrendsData("threads", page, appUid, tagName).subscribe(TagTrendsObserver(trendsDataMutable))
    }

    /**
     * isFollow defaults to true, and false is passed on to followUser as is. pos is not sent to
     * the server. It comes back unchanged beside the server's follow_status.
     */
    fun follow(userId: Int, pos: Int, isFollow: Boolean = true) {
        TServerImpl.followUser(isFollow, userId).subscribe(object : LiveDataSingleObserver<FollowResultEntity>() {
            override fun onNext(t: FollowResultEntity) {
                super.onNext(t)
                followStatusMutable.value = FollowStatusPosEntity(t.follow_status, pos)
            }
        })
    }
}
