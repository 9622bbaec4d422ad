/*
 * Loads a room's join applications page by page and lets the user accept or reject one applicant,
 * posting loading, success and error states through two LiveData streams. Each request sets
 * loading in doOnSubscribe, which runs before the call starts, and its observer then replaces that
 * with success or an error carrying the server code and message. When a decision succeeds, the
 * observer writes the chosen type into the RoomApplyStatus the screen passed in and posts that
 * same object back, so the screen can update the row it already holds.
 */
package com.evnotra.mindfulness.ui.room.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.room.adapter.RoomApplyStatus
import com.evnotra.mindfulness.ui.room.entity.RoomAppliesEntity
import com.evnotra.mindfulness.util.StatusResult
import com.google.gson.JsonElement

class RoomApplyVModel : ViewModel() {


    /**获取用户申请列表集合*/
    private val _userAppliesLiveData by lazy { MutableLiveData<StatusResult>() }
    /**
     * Read-only view for the screen; only this ViewModel writes the backing value.
     */
    val userAppliesLiveDataPublic: LiveData<StatusResult> get() = _userAppliesLiveData
    /**接收加入申请/拒绝 结果*/
    private val _applyResultLiveData by lazy { MutableLiveData<StatusResult>() }
    val applyResultLiveDataPublic: LiveData<StatusResult> get() = _applyResultLiveData

    /**
     * currentPage is passed to the server unchanged; a success carries the whole RoomAppliesEntity
     * for that page.
     */
    fun getUserInvitations(roomId: String, currentPage: Int) {
        TServerImpl.getRoomApplyList(roomId, currentPage).doOnSubscribe {
            _userAppliesLiveData.value = StatusResult.loading()
        }.subscribe(object : LiveDataSingleObserver<RoomAppliesEntity>() {
            override fun onNext(t: RoomAppliesEntity) {
                super.onNext(t)
                _userAppliesLiveData.value = StatusResult.success(t)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                _userAppliesLiveData.value = StatusResult.errorWithCode(code, msg)
            }
        })
    }

    /**
     * 房间申请加入
     */
    fun postRoomApply(type: Int, roomId: String, applyStatus: RoomApplyStatus) {
        // The applicant is identified by applyStatus.roomApplyEntity.app_uid; type is both sent to
        // the server and later stored as the row's new status.
        TServerImpl.postRoomApply(type, roomId, applyStatus.roomApplyEntity.app_uid).doOnSubscribe {
            _applyResultLiveData.value = StatusResult.loading()
        }.subscribe(RoomApplyObserver(applyStatus, type, this))
    }

    /**
     * Declared as a nested, non-inner class, so it reaches _applyResultLiveData through the vModel
     * reference and keeps the ViewModel alive until the request ends.
     */
    class RoomApplyObserver(private val roomApplyStatus: RoomApplyStatus, private val type: Int, private val vModel: RoomApplyVModel) : LiveDataSingleObserver<JsonElement>() {
        override fun onNext(t: JsonElement) {
            super.onNext(t)
            // The status changes only on success, so a failed request leaves the row's old status
            // in place.
            roomApplyStatus.status = type
            vModel._applyResultLiveData.value = StatusResult.success(roomApplyStatus)
        }

        override fun onError(code: Int, msg: String?) {
            super.onError(code, msg)
            vModel._applyResultLiveData.value = StatusResult.errorWithCode(code, msg)
        }
    }


}
