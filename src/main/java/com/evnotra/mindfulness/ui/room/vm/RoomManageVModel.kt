/*
 * Runs room-manager operations and reports each through its own StatusResult LiveData: granting
 * manager status to a list of members, revoking it from one member, and fetching two member lists
 * by type. Every request goes to TServerImpl and is subscribed with a LiveDataSingleObserver. The
 * grant and revoke calls override onSubscribe, onNext and onError to post loading, success and
 * errorWithCode themselves, while the two fetches hand their LiveData to the observer instead. The
 * mutable holders are private and exposed read-only, and each is created eagerly along with the
 * object.
 */
package com.evnotra.mindfulness.ui.room.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.room.entity.RoomManagerListEntity
import com.evnotra.mindfulness.util.StatusResult
import com.google.gson.JsonElement
import io.reactivex.disposables.Disposable

/**
 * 群管理
 */
class RoomManageVModel : ViewModel() {

    /**
     * 第一个结果
     */
    private val firstResultData = MutableLiveData<StatusResult>()

    val firstResultLiveData: LiveData<StatusResult> get() = firstResultData

    /**
     * 第二个结果
     */
    private val secondResultData = MutableLiveData<StatusResult>()

    val secondResultLiveData: LiveData<StatusResult> get() = secondResultData

    /**
     *  添加群管理
     */
    private val removeMembersData = MutableLiveData<StatusResult>()

    val removeMembersLiveData: LiveData<StatusResult> get() = removeMembersData

    /**
     * 修改成员角色
     */
    private val updateRoleData = MutableLiveData<StatusResult>()

    val updateRoleLiveData: LiveData<StatusResult> get() = updateRoleData

    /**
     * 添加群管理（所选成员设为管理员）
     * @param memberId 成员Id
     */
    fun removeMembers(roomId: String, memberId: List<String>) {
        // The request sent is addRoomManager for every id in memberId. Success posts just true,
        // with no data from the response body.
        TServerImpl.addRoomManager(roomId, memberId)
            .subscribe(object : LiveDataSingleObserver<JsonElement>() {
                override fun onNext(element: JsonElement) {
                    super.onNext(element)
                    removeMembersData.value = StatusResult.success(true)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    removeMembersData.value = StatusResult.errorWithCode(code, msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Posted from onSubscribe after the super call, so loading arrives before the
                    // request's result.
                    removeMembersData.value = StatusResult.loading()
                }
            })
    }

    /**
     * 取消管理员
     * @param role 角色
     * @param memberId 成员Id
     */
    fun setMemberRole(role: Int, roomId: String, memberId: String) {
        // The role argument is not sent; this call only removes memberId as a manager. On success,
        // role is echoed back unchanged, so setMemberRole(2, ...) posts success(2).
        TServerImpl.deleteRoomManager(roomId, memberId)
            .subscribe(object : LiveDataSingleObserver<JsonElement>() {
                override fun onNext(element: JsonElement) {
                    super.onNext(element)
                    updateRoleData.value = StatusResult.success(role)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    updateRoleData.value = StatusResult.errorWithCode(code, msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    updateRoleData.value = StatusResult.loading()
                }
            })
    }

    /**
     * 按类型 0 获取群管理列表
     * @param roomId 群组Id
     */
    fun fetchFirstResult(roomId: String) {
        // The two fetches differ only in type (0 here, 2 below) and in which LiveData they
        // fill. Each list can therefore be observed separately, and neither call overwrites the
        // other.
        TServerImpl.getRoomManagerListData(
            roomId,
            0
        ).subscribe(object : LiveDataSingleObserver<RoomManagerListEntity>(liveData = firstResultData) {})
    }

    /**
     * 按类型 2 获取群成员列表
     * @param roomId 群id
     */
    fun fetchSecondResult(roomId: String) {
        // Passing secondResultData to the observer is the only wiring here. With no overrides, how
        // loading, success and errors are written into it is left to LiveDataSingleObserver.
        TServerImpl.getRoomManagerListData(
            roomId,
            2
        ).subscribe(object : LiveDataSingleObserver<RoomManagerListEntity>(liveData = secondResultData) {})
    }

}
