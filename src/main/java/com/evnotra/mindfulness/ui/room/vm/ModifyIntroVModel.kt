/*
 * Sends a room intro update through ApiClient and exposes its status through one lazily created
 * LiveData, and every call to getModifyIntroLiveData returns that same instance.
 */
package com.evnotra.mindfulness.ui.room.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.ApiClient
import com.evnotra.mindfulness.https.ApiSubscriber
import com.evnotra.mindfulness.util.StatusResult
import com.google.gson.JsonElement

/**
 * 修改房间介绍
 */
class ModifyIntroVModel : ViewModel() {

    fun getModifyIntroLiveData(): MutableLiveData<StatusResult> = liveData

    fun modifyIntro(roomId: String, intro: String) {
        // Only intro is passed by name, so any other updateRoom parameters keep their defaults.
        ApiClient.updateRoom(roomId, intro = intro)
            .subscribe(object : ApiSubscriber<JsonElement>(liveData = liveData) {})
    }

    private val liveData: MutableLiveData<StatusResult> by lazy { MutableLiveData<StatusResult>() }
}
