/*
 * Loads a paged list of fans or follows and sends follow and unfollow requests, publishing each
 * result through LiveData for the screen to observe. Refreshes post to fans and load-more posts to
 * follows, but both call the same getFansOrFollows request, with the enabled flag as its first
 * argument. Refresh and load-more share one page counter, and FansFollowsObserver steps it back
 * when a load-more fails. toggleFollow reports the outcome on followAction, together with the list
 * position the caller passed in.
 */
package com.evnotra.mindfulness.ui.personal.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.personal.entity.FansFollowsResultEntity
import com.evnotra.mindfulness.ui.together.entity.FollowResultEntity
import com.evnotra.mindfulness.util.StatusResult

class FansFollowsViewModel(application: Application) : AndroidViewModel(application) {

    private val fansSource = MutableLiveData<StatusResult>()
    val fans: LiveData<StatusResult> = fansSource
    private val followsSource = MutableLiveData<StatusResult>()
    val follows: LiveData<StatusResult> = followsSource
    private val followActionSource = MutableLiveData<FollowActionData>()
    val followAction: LiveData<FollowActionData> = followActionSource

    /**
     * Shared by refresh and load-more: for example, a load-more from page 2 requests page 3, and
     * if that fails the observer brings page back to 2, so the next load-more asks for 3 again.
     */
    private var page = 1
    private val pageSize = 15
    /**
     * Sent as the first argument of every getFansOrFollows call; setEnabled only changes requests
     * made after it.
     */
    private var enabled = true

    fun toggleFollow(userId: Int, isFollow: Boolean, position: Int) {
        TServerImpl.followUser(isFollow, userId).subscribe(object : LiveDataSingleObserver<FollowResultEntity>() {
            override fun onNext(entity: FollowResultEntity) {
                // Posts isFollow, a success flag and the caller's position, so the observer can
                // update that one row; the error path posts the same data with false.
                followActionSource.postValue(FollowActionData(isFollow, true, position))
                super.onNext(entity)
            }

            override fun onError(e: Throwable) {
                followActionSource.postValue(FollowActionData(isFollow, false, position))
                super.onError(e)
            }
        })
    }

    fun loadMoreFollows() {
        page++
        requestFans(followsSource, true)
    }

    fun refreshFans() {
        page = 1
        requestFans(fansSource, false)
    }

    private fun requestFans(target: MutableLiveData<StatusResult>, loadMore: Boolean) {
        TServerImpl.getFansOrFollows(enabled, page, pageSize).subscribe(FansFollowsObserver(target, loadMore))
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * An inner class so it can roll back the enclosing ViewModel's page counter.
     */
    inner class FansFollowsObserver(private val target: MutableLiveData<StatusResult>, private val loadMore: Boolean)
        : LiveDataSingleObserver<FansFollowsResultEntity>() {

        override fun onNext(entity: FansFollowsResultEntity) {
            target.postValue(StatusResult.success(entity))
            super.onNext(entity)
        }

        override fun onError(e: Throwable) {
            target.postValue(StatusResult.errorWithException(e))
            if (loadMore) {
                // A failed load-more steps the page back so the next load-more retries it
                page--
            }
            super.onError(e)
        }
    }
}
