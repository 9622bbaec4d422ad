/*
 * Fetches orders through TServerImpl.getOrders and publishes each outcome as a StatusResult on one
 * of two LiveData streams: one for a single order and one for a paged list. Both streams are
 * created lazily and exposed read-only. The single-order path posts loading on subscribe, then
 * either success carrying the response's info or an error with its code. The list path posts
 * nothing itself. It passes its LiveData to OrderListObserver, which hands it to the
 * LiveDataSingleObserver base as statusResultLiveData.
 */
package com.evnotra.mindfulness.ui.order.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.order.entity.OrderEntity
import com.evnotra.mindfulness.ui.order.entity.OrderResultEntity
import com.evnotra.mindfulness.util.StatusResult

import io.reactivex.disposables.Disposable

class OrderVModel : ViewModel() {

    private val _orderListResultLiveData by lazy { MutableLiveData<StatusResult?>() }
    private val _orderResultLiveData by lazy { MutableLiveData<StatusResult?>() }


    fun loadOrderResult(id: Int) {
        TServerImpl.getOrders(id)
            .subscribe(object : LiveDataSingleObserver<OrderResultEntity>() {
                override fun onNext(t: OrderResultEntity) {
                    super.onNext(t)
                    // Only info is published, not count or list, so the success value can carry
                    // null when the response has no info.
                    _orderResultLiveData.postValue(StatusResult.success(t.info))
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    _orderResultLiveData.postValue(StatusResult.errorWithCode(errorCode, errorMsg))
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // postValue is used because it can be called from any thread, unlike setValue.
                    _orderResultLiveData.postValue(StatusResult.loading())
                }
            })
    }

    /**
     * Exposed as LiveData so observers can read the stream but cannot post to it.
     */
    val orderListResult: LiveData<StatusResult?>
        get() = _orderListResultLiveData
    val orderResult: LiveData<StatusResult?>
        get() = _orderResultLiveData


    /**
     * With no arguments this loads page 0 with 15 orders per page.
     */
    fun loadOrderList(page: Int = 0, pageSize: Int = 15) {
        TServerImpl.getOrders(page = page, pageSize = pageSize).subscribe(OrderListObserver(_orderListResultLiveData))
    }

    class OrderListObserver : LiveDataSingleObserver<OrderResultEntity> {
        internal constructor(liveData: MutableLiveData<StatusResult?>?) : super(statusResultLiveData = liveData)
    }
}
