/*
 * Sends two room edits, the current user's nickname in the room and the room introduction, and
 * reports each on its own lazily created StatusResult LiveData. The nickname call posts loading,
 * success with the nickname taken from the response, or errorWithCode, all from observer
 * overrides. The intro call hands its LiveData to LiveDataSingleObserver.
 */
package com.evnotra.mindfulness.ui.room.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.StatusResult
import com.google.gson.JsonElement
import io.reactivex.disposables.Disposable

/**
 * 群信息修改
 */
class RoomModifyInfoVModel : ViewModel() {

    private val modifyIntroLazy = lazy { MutableLiveData<StatusResult>() }

    private val modifyIntroData get() = modifyIntroLazy.value

    /**
     * Exposed as MutableLiveData rather than LiveData, so code outside this class can also set
     * values on it.
     */
    val modifyIntroLiveData: MutableLiveData<StatusResult> get() = modifyIntroData

    private val changeNicknameLazy = lazy { MutableLiveData<StatusResult>() }

    private val changeNicknameData get() = changeNicknameLazy.value

    val changeNicknameLiveData: LiveData<StatusResult> get() = changeNicknameData


    /**
     * 修改当前用户群昵称
     * @param nickname 昵称
     */
    fun changeRoomNickname(roomId: String, nickname: String) {
        TServerImpl.changeRoomNickname(roomId, nickname)
            .subscribe(object : LiveDataSingleObserver<JsonElement>() {
                override fun onNext(t: JsonElement) {
                    super.onNext(t)
                    // Expects the response to be a JSON object with a string nickname field, and
                    // Gson's asJsonObject throws if it is not an object. Success therefore carries
                    // the nickname returned in the response, not the argument that was sent.
                    val asString = t.asJsonObject.get("nickname").asString
                    changeNicknameData.value = StatusResult.success(asString)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    changeNicknameData.value = StatusResult.errorWithCode(code, msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    changeNicknameData.value = StatusResult.loading()
                }
            })
    }

    /**
     * 修改群介绍
     *  @param intro  群介绍
     */
    fun modifyRoomIntro(
        roomId: String,
        intro: String
    ) {
        TServerImpl.updateRoomInfo(
            roomId,
            homeDesc = intro
        )
            .subscribe(object : LiveDataSingleObserver<JsonElement>(liveData = modifyIntroData) {})
    }

}
