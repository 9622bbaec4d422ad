/*
 * Saves a room's welcome text and its on/off flag through TServerImpl.updateRoomInfo. The outcome
 * is reported on one lazily created StatusResult LiveData, which LiveDataSingleObserver fills.
 */
package com.evnotra.mindfulness.ui.room.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.google.gson.JsonElement
import com.evnotra.mindfulness.util.StatusResult

/**
 * 群欢迎语
 */
class RoomWelcomeVModel : ViewModel() {

    private val modifyWelcomeLazy = lazy { MutableLiveData<StatusResult>() }

    private val modifyWelcomeData get() = modifyWelcomeLazy.value

    val modifyWelcomeLiveData: LiveData<StatusResult> get() = modifyWelcomeData

    /**
     * 修改欢迎语
     */
    fun modifyWelcome(
        roomId: String, welcome: String, welcomeEnabled: Boolean
    ) {
        // The flag is sent as nicknameSwitch, with true mapped to 1 and false to 0. Only roomId
        // and these named fields are passed.
        TServerImpl.updateRoomInfo(
            roomId = roomId,
            welcomeWord = welcome,
            nicknameSwitch = if (welcomeEnabled) 1 else 0
        )
            .subscribe(object : LiveDataSingleObserver<JsonElement>(liveData = modifyWelcomeData) {})
    }

}
