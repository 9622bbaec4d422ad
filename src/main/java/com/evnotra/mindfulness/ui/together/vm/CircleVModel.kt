package com.evnotra.mindfulness.ui.together.vm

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
    private val _circleLiveData by lazy { MutableLiveData<Any>() }
    private val _trendsDataLiveData by lazy { MutableLiveData<Any>() }
    private val _joinCircleLiveData by lazy { MutableLiveData<Any>()}
    private val _exitCircleLiveData by lazy { MutableLiveData<Any>() }
    private val _followStatusLiveData by lazy { MutableLiveData<Any>() }
    private val _circleNotFoundLiveData by lazy { MutableLiveData<Any>() }
    private val _removeTrendsLiveData by lazy { MutableLiveData<Any>() }

    /**
     * These getters return MutableLiveData, so callers can write to the circle, exit and join
     * streams directly.
     */
    fun getCircle(): MutableLiveData<Any> = _circleLiveData

    fun getCircleNotFound(): LiveData<Any> = _circleNotFoundLiveData

    fun getExitCircle(): MutableLiveData<Any> = _exitCircleLiveData

    fun getFollowStatus(): LiveData<Any> = _followStatusLiveData

    fun getJoinCircle(): MutableLiveData<Any> = _joinCircleLiveData

    fun getRemoveTrends(): LiveData<Any> = _removeTrendsLiveData

    fun getTrends(): LiveData<Any> = _trendsDataLiveData

    fun joinCircle(circleId: Int) {
        TServerImpl.joinCircle(circleId).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                // Only success is reported here; failures go through LiveDataSingleObserver's own
                // onError.
                _joinCircleLiveData.m(true)
            }
        })
    }

    fun removeTrend(postId: Int, position: Int) {
        // position never reaches the server; it is echoed back on success so the caller can find
        // the removed item.
        TServerImpl.deleteTrends(postId, 0).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                _removeTrendsLiveData.m(position)
            }
        })
    }

    fun exitCircle(circleId: Int) {
        TServerImpl.exitCircle(circleId).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                _exitCircleLiveData.m(true)
            }
        })
    }

    fun followCircle(circleId: Int, position: Int, follow: Boolean = true) {
        TServerImpl.changeFollowStatus(follow, circleId).subscribe(object : LiveDataSingleObserver<FollowResultEntity>() {
            override fun onNext(t: FollowResultEntity) {
                super.onNext(t)
                // The status paired with position comes from the server's reply, not from the
                // follow argument.
                _followStatusLiveData.m(FollowStatusPosEntity(t.follow_status, position))
            }
        })
    }

    fun loadCircle(circleId: Int) {
        TServerImpl.getCircle(circleId)
            .subscribe(object : LiveDataSingleObserver<CircleEntity>() {
                override fun onNext(t: CircleEntity) {
                    super.onNext(t)
                    _circleLiveData.m(t)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    // 110: the circle was not found
                    if (110 == errorCode) {
                        _circleNotFoundLiveData.m(true)
                    } else {
                        super.onError(errorCode, errorMsg)
                    }
                }
            })
    }

    /**
     * page comes first here but second in getCircleTrends, where it is passed by name.
     */
    fun loadTrends(page: Int,circleId: Int) {
        TServerImpl.getCircleTrends(circleId, page = page).subscribe(TrendsObserver(_trendsDataLiveData))
    }

    private class TrendsObserver(liveData: MutableLiveData<Any>) :
        LiveDataSingleObserver<Any>(liveData = liveData) {
        override fun onError(errorCode: Int, errorMsg: String?) {
            // a missing circle (110) is reported by loadCircle, so it is ignored here
            if (110 == errorCode) {
            } else {
                super.onError(errorCode, errorMsg)
            }
        }
    }
}
