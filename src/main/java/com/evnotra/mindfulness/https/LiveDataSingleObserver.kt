/*
 * Bridges a network request's callbacks into LiveData. Subscribing posts a loading flag and a
 * loading StatusResult, each received item posts a success result, and failures post an error
 * result. Both LiveData targets are optional, and each post is skipped when its target is null.
 * postValue hands values to the main thread, so observers see them there.
 */
package com.evnotra.mindfulness.https

import androidx.lifecycle.MutableLiveData
import com.evnotra.lib.bznettools.NetObserver
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.util.StatusResult
import app.helper.ToastUtils
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * description:api请求的回调（LiveData）
 */
open class LiveDataSingleObserver<T>(val loadingLiveData: MutableLiveData<Boolean?>? = null, val statusResultLiveData: MutableLiveData<in StatusResult>? = null) : NetObserver<T>(MindfulnessApplication.getContext()), SingleObserver<T> {

    /** Status results only, under the name the view models pass them by. */
    constructor(liveData: MutableLiveData<in StatusResult>?) : this(null, liveData)

    /**
     * Does nothing here; success results are posted only from onNext.
     */
    override fun onSuccess(t: T & Any) {

    }

    override fun onNext(t: T & Any) {
        super.onNext(t)
        statusResultLiveData?.postValue(StatusResult.success(t))
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        loadingLiveData?.postValue(true)
        statusResultLiveData?.postValue(StatusResult.loading())
    }

    /**
     * Code-based errors also show a toast and call onFinal to clear the loading flag; the
     * Throwable overload below posts its error without a toast.
     */
    override fun onError(code: Int, msg: String?) {
        statusResultLiveData?.postValue(StatusResult.errorWithCode(code, msg))
        ToastUtils.postShortToast(msg)
        onFinal()
    }

    override fun onFinal() {
        super.onFinal()
        loadingLiveData?.postValue(false)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        statusResultLiveData?.postValue(StatusResult.errorWithException(e))
    }
}
