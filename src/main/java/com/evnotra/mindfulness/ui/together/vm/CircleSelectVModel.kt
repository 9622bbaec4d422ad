/*
 * Loads the circles the user has joined and publishes the load state on circleList.
 */
package com.evnotra.mindfulness.ui.together.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.StatusResult

class CircleSelectVModel : ViewModel() {
    private val _circleListLiveData by lazy { MutableLiveData<StatusResult>() }

    val circleList: LiveData<StatusResult> get() = _circleListLiveData

    fun loadMyCircleList() {
        // doOnSubscribe posts loading before the request runs, so observers see loading first and
        // then whatever CircleListObserver publishes.
        TServerImpl.getJoinedCircles().doOnSubscribe {
            _circleListLiveData.postValue(StatusResult.loading())
        }.subscribe(CircleListObserver(_circleListLiveData))
    }

    private class CircleListObserver(liveData: MutableLiveData<StatusResult>) :
        LiveDataSingleObserver<Any>(liveData)
}
