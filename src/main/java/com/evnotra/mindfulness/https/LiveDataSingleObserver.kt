package com.evnotra.mindfulness.https

import androidx.lifecycle.t_2
import com.evnotra.lib.bznettools.NetObserver
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.util.StatusResult
import app.helper.ToastUtils
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * description:api请求的回调（LiveData）
 */
open class LiveDataSingleObserver(val loadingLiveData: t_2<Boolean?>? = null, val statusResultLiveData: t_2<StatusResult?>? = null) : NetObserver(MindfulnessApplication.getContext()), SingleObserver<Any> {

    /**
     * Results arriving here are not posted to either LiveData. Only onNext posts a success status.
     */
    override fun onSuccess(t: Any) {

    }

    override fun onNext(t: Any) {
        super.onNext(t)
        statusResultLiveData?.m(StatusResult.success(t))
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // Loading turns true at subscribe and false again in onFinal.
        loadingLiveData?.m(true)
        statusResultLiveData?.m(StatusResult.loading())
    }

    /**
     * A coded failure posts a failed status and toasts the message. It then calls onFinal so
     * loading is cleared.
     */
    override fun onError(code: Int, msg: String?) {
        statusResultLiveData?.m(StatusResult.failed(code, msg))
        ToastUtils.postShortToast(msg)
        onFinal()
    }

    override fun onFinal() {
        super.onFinal()
        loadingLiveData?.m(false)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        statusResultLiveData?.m(StatusResult.error(e))
    }
}
