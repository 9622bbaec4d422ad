/*
 * Backs a circle's page: it loads the circle and its paged trends, and runs join, exit, follow and
 * delete actions. Each action publishes to its own LiveData only from onNext, and failures are
 * left to LiveDataSingleObserver. The actions publish flags or list positions rather than
 * refreshed data, so callers patch their lists by position. Error code 110 surfaces once, as
 * notFound from loadCircle, because the trends observer discards it.
 */
package com.evnotra.mindfulness.ui.together.vm

import com.evnotra.mindfulness.util.StatusResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.together.entity.CircleEntity
import com.evnotra.mindfulness.ui.together.entity.FollowResultEntity
import com.evnotra.mindfulness.ui.together.entity.FollowStatusPosEntity
import com.google.gson.JsonElement

class CircleVModel : ViewModel() {
    private val _circleLiveData by lazy { MutableLiveData<CircleEntity>() }
    private val _trendsDataLiveData by lazy { MutableLiveData<StatusResult>() }
    private val _joinCircleLiveData by lazy { MutableLiveData<Boolean>() }
    private val _exitCircleLiveData by lazy { MutableLiveData<Boolean>() }
    private val _followStatusLiveData by lazy { MutableLiveData<FollowStatusPosEntity>() }
    private val _circleNotFoundLiveData by lazy { MutableLiveData<Boolean>() }
    /**
     * It carries the list position of a deleted post, not its postId.
     */
    private val _removeTrendsLiveData by lazy { MutableLiveData<Int>() }

    /**
     * circle, exitCircle and joinCircle are exposed as MutableLiveData, so callers can also write
     * to them.
     */
    val circle: MutableLiveData<CircleEntity> get() = _circleLiveData

    val notFound: LiveData<Boolean> get() = _circleNotFoundLiveData

    val exitCircle: MutableLiveData<Boolean> get() = _exitCircleLiveData

    val followStatus: LiveData<FollowStatusPosEntity> get() = _followStatusLiveData

    val joinCircle: MutableLiveData<Boolean> get() = _joinCircleLiveData

    val removeTrends: LiveData<Int> get() = _removeTrendsLiveData

    val trends: LiveData<StatusResult> get() = _trendsDataLiveData

    fun joinCircle(circleId: Int) {
        TServerImpl.joinCircle(circleId).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                // Only true is ever posted; there is no false path here.
                _joinCircleLiveData.postValue(true)
            }
        })
    }

    /**
     * position is not checked against any list; it is passed straight through to removeTrends on
     * success.
     */
    fun removeTrend(postId: Int, position: Int) {
        TServerImpl.deleteTrends(postId).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                _removeTrendsLiveData.postValue(position)
            }
        })
    }

    fun exitCircle(circleId: Int) {
        TServerImpl.exitCircle(circleId).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                _exitCircleLiveData.postValue(true)
            }
        })
    }

    /**
     * Passing follow = false sends an unfollow through the same call.
     */
    fun followUser(userId: Int, position: Int, follow: Boolean = true) {
        TServerImpl.followUser(follow, userId).subscribe(object : LiveDataSingleObserver<FollowResultEntity>() {
            override fun onNext(t: FollowResultEntity) {
                super.onNext(t)
                // The status comes from the server response and is paired with the caller's
                // position, e.g. followUser(42, 3) posts FollowStatusPosEntity(t.follow_status,
                // 3).
                _followStatusLiveData.postValue(FollowStatusPosEntity(t.follow_status, position))
            }
        })
    }

    fun loadCircle(circleId: Int) {
        TServerImpl.getCircleData(circleId)
            .subscribe(object : LiveDataSingleObserver<CircleEntity>() {
                override fun onNext(t: CircleEntity) {
                    super.onNext(t)
                    _circleLiveData.postValue(t)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    // 110: the circle was not found
                    if (110 == errorCode) {
                        _circleNotFoundLiveData.postValue(true)
                    } else {
                        // Any other code falls back to the base error handling.
                        super.onError(errorCode, errorMsg)
                    }
                }
            })
    }

    fun loadTrends(circleId: Int, page: Int) {
        // The arguments are named, so page and circleId cannot be swapped by position.
        TServerImpl.getCircleTrends(page = page, circleId = circleId).subscribe(TrendsObserver(_trendsDataLiveData))
    }

    private class TrendsObserver(liveData: MutableLiveData<StatusResult>) :
        LiveDataSingleObserver<Any>(liveData) {
        override fun onError(errorCode: Int, errorMsg: String?) {
            // a missing circle (110) is reported by loadCircle, so it is ignored here
            if (110 == errorCode) {
            } else {
                // Every code other than 110 goes to the base handling and the trends stream.
                super.onError(errorCode, errorMsg)
            }
        }
    }
}
