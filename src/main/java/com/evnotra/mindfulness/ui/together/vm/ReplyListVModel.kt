/*
 * The view model backs a screen showing one comment and its replies. It fetches the comment and
 * pages of replies from TServerImpl, sends reports, likes and deletions, and keeps local reply
 * drafts through DraftDao. Each operation writes its outcome to a private MutableLiveData that the
 * screen reads through a read-only LiveData getter. Drafts are split by rid: a positive rid means
 * a reply to a reply, held in replyReplyDraft, and anything else means a reply to the comment,
 * held in replyDraft. Loading a draft before saving lets the save reuse that draft's id.
 */
package com.evnotra.mindfulness.ui.together.vm

import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.database.draft.DraftDao
import com.evnotra.mindfulness.database.draft.DraftDatabase
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.together.entity.CommentEntity
import com.evnotra.mindfulness.ui.together.entity.ReplyResultEntity
import com.evnotra.mindfulness.util.StatusResult
import com.google.gson.JsonElement
import draftentity.TrendsReplyDraft
import io.reactivex.schedulers.Schedulers
import kotlin.concurrent.thread

class ReplyListVModel : ViewModel() {

    private val _replyDataLiveData by lazy { MutableLiveData<StatusResult>() }
    val replyData: LiveData<StatusResult>
        get() = _replyDataLiveData

    private val _commentLiveData by lazy { MutableLiveData<StatusResult>() }
    private val _reportLiveData by lazy { MutableLiveData<Boolean>() }
    private val _deleteCommentLiveData by lazy { MutableLiveData<StatusResult>() }
    private val _deleteReplyLiveData by lazy { MutableLiveData<Int>() }

    private val draftDao: DraftDao by lazy { DraftDatabase.database.draftDao() }
    private val _replyDraftLiveData by lazy { MutableLiveData<TrendsReplyDraft?>() }
    val replyDraft: LiveData<TrendsReplyDraft?>
        get() = _replyDraftLiveData

    private val _replyReplyDraftLiveData by lazy { MutableLiveData<TrendsReplyDraft?>() }
    val replyReplyDraft: LiveData<TrendsReplyDraft?>
        get() = _replyReplyDraftLiveData

    val report: LiveData<Boolean>
        get() = _reportLiveData

    val comment: LiveData<StatusResult>
        get() = _commentLiveData

    val deleteComment: LiveData<StatusResult>
        get() = _deleteCommentLiveData

    val deleteReply: LiveData<Int>
        get() = _deleteReplyLiveData

    /**
     * Becomes true after a reply-to-reply draft is saved, and is not cleared again by this class.
     */
    private var draftSaved = false

    /**
     * 加载帖子评论的回复草稿
     */
    fun getReplyDraft(tid: Int, cid: Int) {
        // The query runs on the IO scheduler and delivers on the main thread, where setting value
        // is allowed. On an error the LiveData gets null, so observers see the same result as
        // having no draft.
        draftDao.getTrendsReplyDraft(tid, cid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { _replyDraftLiveData.value = it },
                { _replyDraftLiveData.value = null }
            )
    }

    /**
     * 加载回复的草稿
     */
    fun getReplyReplyDraft(tid: Int, cid: Int, rid: Int) {
        // This DAO call returns the draft directly rather than a stream, so it runs on a plain
        // background thread. postValue is needed because setting value is only allowed on the main
        // thread.
        thread {
            val trendsReplyReplyDraft = draftDao.getTrendsReplyReplyDraft(tid, cid, rid)
            _replyReplyDraftLiveData.postValue(trendsReplyReplyDraft)
        }
    }

    /**
     * 查询评论
     */
    fun loadComment(tid: Int, commentId: Int) {
        // Loading is published before the request, and the success or error state replaces it
        // later.
        _commentLiveData.value = StatusResult.loading()
        TServerImpl.getOneComment(tid, commentId)
            .subscribe(object : LiveDataSingleObserver<CommentEntity>() {
                override fun onNext(t: CommentEntity) {
                    super.onNext(t)
                    _commentLiveData.value = StatusResult.success(t)
                }

                // This observer handles the code-and-message error callback, while loadReplyData
                // handles the Throwable one.
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    _commentLiveData.value = StatusResult.errorWithCode(code, msg)
                }
            })
    }

    /**
     * 帖子评论回复列表
     *
     * @param lastRid 上一页最后一条回复id
     * @param tid 帖子id
     * @param cid 帖子评论id
     */
    fun loadReplyData(lastRid: Int, tid: Int, cid: Int) {

        _replyDataLiveData.value = StatusResult.loading()

        // lastRid is the paging cursor, the id of the last reply already shown. Each page replaces
        // the previous value in replyData, so the screen has to append the pages itself.
        TServerImpl.getReplys(tid, cid, lastRid).compose(RxSchedulers.ioMain())
            .subscribe(
                object : LiveDataSingleObserver<ReplyResultEntity>() {
                    override fun onNext(t: ReplyResultEntity) {
                        super.onNext(t)
                        _replyDataLiveData.value = StatusResult.success(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        _replyDataLiveData.value = StatusResult.errorWithException(e)
                    }
                }
            )
    }

    /**
     * 举报回复
     */
    fun reportReply(authorId: Int, tid: Int, cid: Int, rid: Int) {
        // Only success is published, so report only ever receives true and a failure leaves it
        // unchanged.
        TServerImpl.postReport(authorId, tid, cid, rid)
            .subscribe(object : LiveDataSingleObserver<JsonElement>() {
                override fun onNext(t: JsonElement) {
                    super.onNext(t)
                    _reportLiveData.value = true
                }
            })
    }

    /**
     * 点赞回复
     */
    fun likeReply(isPraise: Boolean, type: Int, objId: Int, parentObjId: Int) {
        // The callers pass the new state: a like sends 0, taking it back sends 1. type is 1 for
        // the comment itself (its cid) and 2 for a reply (its rid).
        TServerImpl.postPraises(if (isPraise) 0 else 1, type, objId, parentObjId)
            .subscribe(SilentObserver())
    }

    /**
     * 删除评论
     */
    fun deleteComment(tid: Int, cid: Int) {
        // As with reports, only a successful delete emits, with success(true).
        TServerImpl.deleteComment(tid, cid)
            .subscribe(object : LiveDataSingleObserver<JsonElement>() {
                override fun onNext(t: JsonElement) {
                    super.onNext(t)
                    _deleteCommentLiveData.value = StatusResult.success(true)
                }
            })
    }

    /**
     * 删除回复
     */
    fun deleteReply(tid: Int, cid: Int, rid: Int, position: Int) {
        // The list position is echoed back unchanged on success, so the screen can remove that row
        // without looking up rid.
        TServerImpl.deleteReply(tid, cid, rid)
            .subscribe(object : LiveDataSingleObserver<JsonElement>() {
                override fun onNext(t: JsonElement) {
                    super.onNext(t)
                    _deleteReplyLiveData.value = position
                }
            })
    }

    /**
     * 删除草稿
     */
    fun deleteReplyDraft(tid: Int, cid: Int, rid: Int) {
        // There is no observeOn, so onDraftDeleted runs on an IO thread, which is why it uses
        // postValue.
        draftDao.deleteTrendsReplyDraft(tid, cid, rid)
            .subscribeOn(Schedulers.io())
            .subscribe { onDraftDeleted(rid) }
    }

    /**
     * 保存回复草稿
     */
    fun saveReplyDraft(tid: Int, cid: Int, rid: Int, textContent: String) {
        // The id comes from the draft of the matching kind. For example, with rid 0 and a loaded
        // replyDraft of id 7, the draft is saved with id 7. With no draft loaded, the id is 0.
        val draftId = if (rid > 0) replyReplyDraft.value?.id ?: 0 else replyDraft.value?.id ?: 0
        draftDao.saveTrendsReplyDraft(TrendsReplyDraft(draftId, tid, cid, rid, textContent))
            .subscribeOn(Schedulers.io())
            .subscribe { onReplyDraftSaved(rid) }
    }

    /**
     * Only reply-to-reply saves clear their LiveData. A comment-level save leaves replyDraft
     * holding its old draft, so the next save reuses the same id.
     */
    private fun onReplyDraftSaved(rid: Int) {
        if (rid > 0) {
            draftSaved = true
            _replyReplyDraftLiveData.postValue(null)
        }
    }

    /**
     * The rid test mirrors saveReplyDraft: zero and negative rids both mean the comment-level
     * draft.
     */
    private fun onDraftDeleted(rid: Int) {
        if (rid <= 0) {
            _replyDraftLiveData.postValue(null)
        } else {
            _replyReplyDraftLiveData.postValue(null)
        }
    }

    /**
     * 无错误提示的订阅者
     */
    private class SilentObserver : LiveDataSingleObserver<Any?>() {
        /**
         * The empty override suppresses only the code-based error callback, and the other
         * callbacks keep the base behaviour.
         */
        override fun onError(code: Int, message: String?) {}
    }
}
