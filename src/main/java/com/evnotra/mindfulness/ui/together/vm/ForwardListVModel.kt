/*
 * Loads one page of forwarded trends for a trend id and publishes progress as StatusResult values:
 * first loading, then success with the TrendsResultEntity or an error that wraps the thrown
 * exception.
 */
package com.evnotra.mindfulness.ui.together.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.together.entity.TrendsResultEntity
import com.evnotra.mindfulness.util.StatusResult

class ForwardListVModel : ViewModel() {

    private val _trendsDataLiveData by lazy {
        MutableLiveData<StatusResult>()
    }

    val trendsData: LiveData<StatusResult>
        get() = _trendsDataLiveData

    fun loadTrends(page: Int, id: Int) {
        // Each call resets the holder to loading, so a repeated load hides any earlier result
        // until the new page arrives.
        _trendsDataLiveData.value = StatusResult.loading()
        // page is passed by position and the id by the named trendId argument.
        TServerImpl.getForwardTrends(page, trendId = id).compose(RxSchedulers.ioMain()).subscribe(object : LiveDataSingleObserver<TrendsResultEntity>() {
            override fun onNext(t: TrendsResultEntity) {
                super.onNext(t)
                _trendsDataLiveData.value = StatusResult.success(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                _trendsDataLiveData.value = StatusResult.errorWithException(e)
            }
        })
    }
}
