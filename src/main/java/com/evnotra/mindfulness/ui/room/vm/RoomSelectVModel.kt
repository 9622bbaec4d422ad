/*
 * Loads the user's rooms and sends a post into a chosen room as a chat message, each reporting on
 * a lazily created StatusResult LiveData. getRoomList posts loading from doOnSubscribe and lets
 * LiveDataSingleObserver fill roomListData. sendMessage posts loading, success or errorWithCode
 * from its own observer overrides.
 */
package com.evnotra.mindfulness.ui.room.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.room.adapter.RoomSelectState
import com.evnotra.mindfulness.ui.room.entity.NewChatRecord
import com.evnotra.mindfulness.ui.home.entity.HomeRoomsEntity
import com.evnotra.mindfulness.util.StatusResult
import io.reactivex.disposables.Disposable

class RoomSelectVModel : ViewModel() {

    private val roomListLazy = lazy { MutableLiveData<StatusResult>() }

    private val roomListData get() = roomListLazy.value

    val roomListLiveData: LiveData<StatusResult> get() = roomListData

    /**
     * 获取房间列表
     */
    fun getRoomList() {
        TServerImpl.getRooms()
            .doOnSubscribe {
                // Set in doOnSubscribe, so loading is posted when subscription starts, before any
                // result arrives.
                roomListData.value = StatusResult.loading()
            }
            .subscribe(object : LiveDataSingleObserver<HomeRoomsEntity>(liveData = roomListData) {
            })
    }

    private val sendMsgResultLazy = lazy { MutableLiveData<StatusResult>() }

    ///发送消息之后的结果
    private val sendMsgResultData get() = sendMsgResultLazy.value

    /**
     * Holds loading, then success(room) or errorWithCode, for the latest sendMessage call.
     */
    val sendMsgResultLiveData: LiveData<StatusResult> get() = sendMsgResultData

    /**
     * 发送消息
     */
    fun sendMessage(room: RoomSelectState, tid: Int) {
        // The message type is fixed at 6 for every room picked here. Only the post id varies per
        // call.
        TServerImpl.postChatRecord(
            pushType = 6,
            roomId = room.roomId,
            guideId = tid
        ).subscribe(object : LiveDataSingleObserver<NewChatRecord>() {
            override fun onNext(t: NewChatRecord) {
                super.onNext(t)
                // Success carries the RoomSelectState that was passed in rather than the
                // NewChatRecord, so the observer learns which room the message went to. The
                // response body is not used.
                sendMsgResultData.value = StatusResult.success(room)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                sendMsgResultData.value = StatusResult.errorWithCode(code, msg)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                sendMsgResultData.value = StatusResult.loading()
            }
        })
    }

}
