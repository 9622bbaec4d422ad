package com.evnotra.mindfulness.ui.together.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.StatusResult

class CircleSelectVModel : ViewModel() {
    private val _circleListLiveData by lazy { MutableLiveData<Any>() }

    fun getCircleList(): LiveData<Any> = _circleListLiveData

    fun getMyCircleList() {
        // A loading StatusResult goes to the list stream on subscribe, before any response
        // arrives.
        TServerImpl.getJoinedCircles().doOnSubscribe {
            _circleListLiveData.postValue(StatusResult.loading())
        }.subscribe(CircleListObserver(_circleListLiveData))
    }

    private class CircleListObserver(liveData: MutableLiveData<Any>) :
        LiveDataSingleObserver<Any>(liveData = liveData)
}
