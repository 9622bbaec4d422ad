/*
 * Turns two room-invitation requests into StatusResult updates on two separate LiveData streams:
 * loading a page of invitable users, and sending one invitation. Each request flows from
 * TServerImpl through a LiveDataSingleObserver, which posts loading when subscription begins and
 * then either success or an error code with its message. The UI observes userInvitationsLiveData
 * and inviteLiveData, while the writable SingleEventLiveData behind each stays private.
 */
package com.evnotra.mindfulness.ui.room.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.room.entity.InviteUsersEntity
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.widget.SingleEventLiveData
import com.google.gson.JsonElement

class RoomInvitationVModel : ViewModel() {

    /**
     * Created on first access through either getter below, so the stream is not built until the
     * screen reads it or starts a load.
     */
    private val userInvitationsLazy = lazy { SingleEventLiveData<StatusResult>() }

    private val userInvitationsData get() = userInvitationsLazy.value

    val userInvitationsLiveData: LiveData<StatusResult> get() = userInvitationsData

    private val inviteLazy = lazy { SingleEventLiveData<StatusResult>() }

    private val inviteData get() = inviteLazy.value

    val inviteLiveData: LiveData<StatusResult> get() = inviteData

    /**
     * 加载用户邀请信息
     */
    fun loadUserInvitations(roomId: String, type: Int, page: Int? = null) {
        // Loading is set in doOnSubscribe, so it reaches observers before any result from the same
        // subscription.
        TServerImpl.getUserRoomInvitationList(roomId, type, page).doOnSubscribe {
            userInvitationsData.setValue(StatusResult.loading())
        }.subscribe(object : LiveDataSingleObserver<InviteUsersEntity>() {
            override fun onNext(t: InviteUsersEntity) {
                super.onNext(t)
                // Success carries the whole InviteUsersEntity, unlike postRoomInvitation, which
                // reports only a list position.
                userInvitationsData.setValue(StatusResult.success(t))
            }

            override fun onError(code: Int, msg: String?) {
                userInvitationsData.setValue(StatusResult.errorWithCode(code, msg))
            }
        })
    }

    /**
     * 发送房间邀请，成功后回传列表位置
     */
    fun postRoomInvitation(roomId: String, userId: Int, position: Int) {
        TServerImpl.postRoomInvitation(roomId, userId).doOnSubscribe {
            inviteData.setValue(StatusResult.loading())
        }.subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                // Success carries the list position passed in, not the response body, so the
                // observer knows which row the invitation was for.
                inviteData.setValue(StatusResult.success(position))
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                inviteData.setValue(StatusResult.errorWithCode(code, msg))
            }
        })
    }

}
