/*
 * Connects one post's screen to server calls and to locally stored comment drafts, publishing
 * results through LiveData. Most methods start one asynchronous call and write its outcome into a
 * private MutableLiveData, which the UI reads through a matching read-only getter. Loading and
 * deleting the post publish a loading state before the result. The circle, report and bind calls
 * publish only on success. Drafts go through a lazily opened DAO on the IO scheduler.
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
import com.evnotra.mindfulness.ui.together.entity.CircleListEntity
import com.evnotra.mindfulness.ui.together.entity.FollowResultEntity
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.util.StatusResult
import com.google.gson.JsonElement
import draftentity.TrendsCommentDraft
import io.reactivex.schedulers.Schedulers

class TrendsVModel : ViewModel() {
    /**
     * Each private holder is created on first access and exposed only as read-only LiveData, so
     * only this class can set values.
     */
    private val _trendsDataLiveData by lazy { MutableLiveData<StatusResult>() }
    val observeTrendsData: LiveData<StatusResult>
        get() = _trendsDataLiveData
    private val _followLiveData by lazy { MutableLiveData<StatusResult>() }
    val observeFollow: LiveData<StatusResult>
        get() = _followLiveData
    private val _deleteTrendsLiveData by lazy { MutableLiveData<StatusResult>() }
    val observeDeleteTrends: LiveData<StatusResult>
        get() = _deleteTrendsLiveData
    private val _reportLiveData by lazy { MutableLiveData<Boolean>() }
    val observeReport: LiveData<Boolean>
        get() = _reportLiveData

    /**
     * The DAO is taken from the shared DraftDatabase the first time a draft method runs, not when
     * the view model is built.
     */
    private val draftDao: DraftDao by lazy { DraftDatabase.database.draftDao() }
    private val _commentDraftLiveData by lazy { MutableLiveData<String>() }
    val observeCommentDraft: LiveData<String>
        get() = _commentDraftLiveData

    private val _circleLiveData by lazy { MutableLiveData<CircleListEntity>() }
    val observeCircle: LiveData<CircleListEntity>
        get() = _circleLiveData

    private val _bindCircleLiveData by lazy { MutableLiveData<Pair<Int, String>>() }
    val observeBindCircle: LiveData<Pair<Int, String>>
        get() = _bindCircleLiveData

    /**
     * 获取圈子列表
     */
    fun loadCircleList() {
        // Only onNext is overridden, so a failed request publishes nothing and observers keep the
        // last list they had.
        TServerImpl.getJoinedCircles().subscribe(object : LiveDataSingleObserver<CircleListEntity>() {
            override fun onNext(t: CircleListEntity) {
                super.onNext(t)
                _circleLiveData.value = t
            }
        })

    }

    fun loadTrends(trendsId: Int) {
        // Loading is set at once, before the request, so the UI can show progress; it is later
        // replaced by success with the entity or by errorWithCode.
        _trendsDataLiveData.value = StatusResult.loading()
        TServerImpl.getTrendsData(trendsId).compose(RxSchedulers.ioMain()).subscribe(object : LiveDataSingleObserver<TrendsEntity>() {
            override fun onNext(t: TrendsEntity) {
                super.onNext(t)
                _trendsDataLiveData.value = StatusResult.success(t)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                _trendsDataLiveData.value = StatusResult.errorWithCode(errorCode, errorMsg)
            }
        })
    }

    fun reportTrends(authorId: Int, trendsId: Int) {
        // Only success is published, as true; a failed report leaves the value unchanged, so false
        // is never emitted by this method.
        TServerImpl.postReport(authorId, trendsId).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                _reportLiveData.value = true
            }
        })
    }

    fun getCommentDraft(trendsId: Int) {
        draftDao.getTrendsCommentDraft(trendsId)
                .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A missing draft or a null textContent becomes an empty string, and any error
                    // also gives an empty string, so observers always receive a usable String.
                    _commentDraftLiveData.value = it?.textContent ?: ""
                }, {
                    _commentDraftLiveData.value = ""
                })
    }

    fun deleteCommentDraft(trendsId: Int) {
        draftDao.deleteTrendsCommentDraft(trendsId)
                .subscribeOn(Schedulers.io())
                .subscribe {
                    // postValue is used because no observeOn is applied here, so this callback
                    // runs on an IO thread rather than the main thread.
                    _commentDraftLiveData.postValue("")
                }

    }

    fun saveCommentDraft(trendsId: Int, textContent: String) {
        // Runs in the background and publishes no result, so callers get no confirmation that the
        // draft was stored.
        draftDao.saveTrendsCommentDraft(TrendsCommentDraft(trendsId, textContent))
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    fun deleteTrends(trendsId: Int) {
        _deleteTrendsLiveData.value = StatusResult.loading()
        TServerImpl.deleteTrends(trendsId).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                // Success carries true rather than the server's JsonElement, and failure uses
                // errorWithException, unlike the code and message form in loadTrends.
                _deleteTrendsLiveData.value = StatusResult.success(true)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                _deleteTrendsLiveData.value = StatusResult.errorWithException(e)
            }
        })
    }

    fun followUser(userId: Int) {
        // Success publishes the userId that was passed in, so an observer can tell which user the
        // result belongs to.
        TServerImpl.followUser(true, userId).subscribe(object : LiveDataSingleObserver<FollowResultEntity>() {
            override fun onNext(t: FollowResultEntity) {
                super.onNext(t)
                _followLiveData.value = StatusResult.success(userId)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                _followLiveData.value = StatusResult.errorWithCode(errorCode, errorMsg)
            }
        })
    }

    fun joinCircle(trendsId: Int, circleId: Int, circleName: String) {
        TServerImpl.bindTrendsToCircle(trendsId, circleId).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                // Emits the circleId and circleName passed in, not data from the response, so the
                // caller's values are what observers see.
                _bindCircleLiveData.value = Pair(circleId, circleName)
            }
        })
    }
}
