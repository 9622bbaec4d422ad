/*
 * Fetches the together home data from TServerImpl and republishes each emitted TogetherHomeEntity
 * through a LiveData that screens observe.
 */
package com.evnotra.mindfulness.ui.together.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.together.entity.TogetherHomeEntity

class TogetherHomeVModel : ViewModel() {

    // 主页数据
    private val _togetherLiveData: MutableLiveData<TogetherHomeEntity> by lazy { MutableLiveData<TogetherHomeEntity>() }
    val homeLiveData: MutableLiveData<TogetherHomeEntity> get() = _togetherLiveData

    // 获取主页数据
    fun loadTogetherHome() {
        // Each call subscribes a new anonymous observer, and nothing here cancels an earlier one.
        TServerImpl.getTogetherHomeData().subscribe(object : LiveDataSingleObserver<TogetherHomeEntity>() {
            override fun onNext(t: TogetherHomeEntity) {
                super.onNext(t)
                // postValue may run off the main thread; if several values arrive first, observers
                // see only the last.
                _togetherLiveData.postValue(t)
            }
        })
    }

}
