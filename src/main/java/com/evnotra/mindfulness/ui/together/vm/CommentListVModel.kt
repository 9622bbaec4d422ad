/*
 * Backs a comment list: loadComments posts a loading StatusResult and then the success or error
 * result of fetching one page. Report and delete requests signal success through their own
 * LiveData, and likes report nothing back. Each operation runs on its own, with no required call
 * order or shared state beyond these holders.
 */
package com.evnotra.mindfulness.ui.together.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.together.entity.CommentResultEntity
import com.evnotra.mindfulness.util.StatusResult
import com.google.gson.JsonElement

class CommentListVModel : ViewModel() {

    /**
     * Each private mutable holder is created lazily on first access and exposed read-only through
     * the getters below, so only this class writes to it.
     */
    private val _commentDataLiveData by lazy {
        MutableLiveData<StatusResult>()
    }

    private val _reportLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    private val _deleteLiveData by lazy {
        MutableLiveData<Int>()
    }

    val commentData: LiveData<StatusResult>
        get() = _commentDataLiveData

    val reportData: LiveData<Boolean>
        get() = _reportLiveData

    val deleteData: LiveData<Int>
        get() = _deleteLiveData

    fun loadComments(page: Int, id: Int) {
        // Loading is set before the request starts, so observers see it even if the fetch fails at
        // once; a later success or error replaces it.
        _commentDataLiveData.value = StatusResult.loading()
        // getComments takes id before page, the reverse of this method's parameter order.
        TServerImpl.getComments(id, page).compose(RxSchedulers.ioMain()).subscribe(object : LiveDataSingleObserver<CommentResultEntity>() {
            override fun onNext(t: CommentResultEntity) {
                super.onNext(t)
                _commentDataLiveData.value = StatusResult.success(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                _commentDataLiveData.value = StatusResult.errorWithException(e)
            }
        })
    }

    fun reportComment(authorId: Int, tid: Int, cid: Int) {

        // Only a successful response sets true, and this class never posts false, so observers see
        // only successes.
        TServerImpl.postReport(authorId, tid, cid).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                _reportLiveData.value = true
            }
        })
    }

    fun likeComment(isLiked: Boolean, id: Int, cId: Int) {
        // A liked comment sends 0 and an unliked one sends 1, so isLiked = true makes this request
        // undo the like; SilentObserver ignores the outcome.
        TServerImpl.postPraises((if (isLiked) 0 else 1), 1, id, cId).subscribe(SilentObserver())
    }

    fun deleteComment(id: Int, cId: Int, position: Int) {
        TServerImpl.deleteComment(id, cId).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                // Emits the caller's position rather than data from the response, so the observer
                // learns which row was removed.
                _deleteLiveData.value = position
            }
        })
    }
}
