/*
 * Loads one page of praises for an item id and reports progress through praisesData as
 * StatusResult values: first loading, then success with the LaudsResultEntity or an error built
 * from the exception.
 */
package com.evnotra.mindfulness.ui.together.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.together.entity.LaudsResultEntity
import com.evnotra.mindfulness.util.StatusResult

class PraiseListVModel : ViewModel() {

    private val _praisesDataLiveData by lazy {
        MutableLiveData<StatusResult>()
    }

    val praisesData: LiveData<StatusResult>
        get() = _praisesDataLiveData

    fun loadPraises(page: Int, id: Int) {
        // Set before subscribing, so even an immediate failure comes after a loading state.
        _praisesDataLiveData.value = StatusResult.loading()
        // getPraises takes id before page, the reverse of this method's parameter order.
        TServerImpl.getPraises(id, page).compose(RxSchedulers.ioMain()).subscribe(object : LiveDataSingleObserver<LaudsResultEntity>() {
            override fun onNext(t: LaudsResultEntity) {
                super.onNext(t)
                _praisesDataLiveData.value = StatusResult.success(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                _praisesDataLiveData.value = StatusResult.errorWithException(e)
            }
        })
    }
}
