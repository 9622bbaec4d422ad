package com.evnotra.mindfulness.ui.common.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataObserver
import com.evnotra.mindfulness.https.TServerImpl

/**
 * Pay results reach the UI only through payLiveData; observers read them via getPayResult().
 */
class CommonPayVModel : ViewModel() {

    private val payLiveData by lazy { MutableLiveData<Any>() }

    fun requestPay(
        projectCode: String,
        amount: Int,
        auth: Int,
        appCode: String,
        caseParams: String,
        fams: String? = null,
    ) {
        // The request runs on each call, and each response is pushed into payLiveData by
        // PayResultObserver.
        TServerImpl.requestCommonPay(projectCode, amount, auth, appCode, caseParams, fams)
            .subscribe(PayResultObserver(payLiveData))
    }

    fun getPayResult(): LiveData<Any> = payLiveData

    class PayResultObserver(liveData: MutableLiveData<Any>) : LiveDataObserver(liveData = liveData)
}
