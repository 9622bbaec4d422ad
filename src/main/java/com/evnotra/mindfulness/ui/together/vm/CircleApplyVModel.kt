/*
 * Holds the state for reviewing requests to join a circle, on two separate streams. fetchApplyList
 * hands the list stream to a LiveDataSingleObserver subclass with no overrides, so that base class
 * decides what reaches applyList. updateApplyStatus sends the new status to the server. On success
 * it writes that status into the caller's CircleApplyStatus and republishes the same object on
 * applyResult. On failure it publishes the error code and message instead.
 */
package com.evnotra.mindfulness.ui.together.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.together.adapter.CircleApplyStatus
import com.evnotra.mindfulness.util.StatusResult
import com.google.gson.JsonElement

class CircleApplyVModel : ViewModel() {
    /**
     * Created lazily, so the LiveData first exists when applyList is read or a fetch subscribes.
     */
    private val _applyListLiveData by lazy { MutableLiveData<StatusResult>() }

    val applyList: LiveData<StatusResult> get() = _applyListLiveData

    fun fetchApplyList(circleId: Int, page: Int) {
        // circleId and page are passed through unchecked, and every page arrives on the same
        // list stream.
        TServerImpl.getCircleApplyList(page = page, circleId = circleId).subscribe(ApplyListObserver(_applyListLiveData))
    }

    /**
     * It adds no behaviour of its own and only binds the base observer to the list stream.
     */
    private class ApplyListObserver(liveData: MutableLiveData<StatusResult>) :
        LiveDataSingleObserver<Any>(liveData)

    private val _applyResultLiveData by lazy { MutableLiveData<StatusResult>() }

    val applyResult: LiveData<StatusResult> get() = _applyResultLiveData

    fun updateApplyStatus(applyStatus: CircleApplyStatus, updateStatus: Int) {
        // The circle and user ids come from the entity being reviewed, not from the caller, and
        // updateStatus is sent unchanged.
        TServerImpl.postCircleApply(status = updateStatus, circleId = applyStatus.circleApplyEntity.circle_id, userId = applyStatus.circleApplyEntity.app_uid)
            .subscribe(ApplyStatusObserver(applyStatus, updateStatus, this))
    }

    /**
     * It keeps the view model so it can post to the private result stream, because its base is
     * built without a LiveData.
     */
    private class ApplyStatusObserver(private val applyStatus: CircleApplyStatus, private val updateStatus: Int, private val model: CircleApplyVModel) :
        LiveDataSingleObserver<JsonElement>() {
        override fun onNext(t: JsonElement) {
            super.onNext(t)
            // The status is written in place only after the server accepts it, so a failed call
            // leaves the caller's object as it was.
            applyStatus.status = updateStatus
            model._applyResultLiveData.postValue(StatusResult.success(applyStatus))
        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            super.onError(errorCode, errorMsg)
            // applyStatus is not touched here, so observers get only the code and message, not the
            // affected entry.
            model._applyResultLiveData.postValue(StatusResult.errorWithCode(errorCode, errorMsg))
        }
    }
}
