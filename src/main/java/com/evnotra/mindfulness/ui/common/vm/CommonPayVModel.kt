/*
 * Sends a payment request through TServerImpl.commonPay and publishes its outcome. requestPay
 * subscribes a PayResultObserver that writes into payLiveData, and getPayResult hands out that
 * same holder as read-only LiveData for the screen to observe.
 */
package com.evnotra.mindfulness.ui.common.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.entity.OrderInfoEntity
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.StatusResult

class CommonPayVModel : ViewModel() {

    private val payLiveData by lazy { MutableLiveData<StatusResult?>() }

    fun requestPay(
        projectCode: String,
        payType: Int,
        amount: Int,
        appCode: String,
        caseParams: String,
        fams: String? = null,
    ) {
        TServerImpl.commonPay(projectCode, payType, amount, appCode, caseParams, fams)
            .subscribe(PayResultObserver(payLiveData))
    }

    fun getPayResult(): LiveData<StatusResult?> = payLiveData

    /**
     * Adds nothing to LiveDataSingleObserver; it only binds the base observer to the status holder
     * passed in.
     */
    class PayResultObserver(liveData: MutableLiveData<StatusResult?>) : LiveDataSingleObserver<OrderInfoEntity>(statusResultLiveData = liveData)
}
