/*
 * Creates free or paid rooms and reports progress through one shared StatusResult LiveData. Each
 * call sets loading when the request is subscribed. It then sets success with the returned
 * CreateRoomEntity, or an error that carries the server code and message. Both room types report
 * on the same createRoom stream, so a later call's states overwrite an earlier one's.
 */
package com.evnotra.mindfulness.ui.room.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.room.entity.CreateRoomEntity
import com.evnotra.mindfulness.util.StatusResult

class CreateRoomVModel : ViewModel() {
    private val _createRoomLiveData by lazy {
        MutableLiveData<StatusResult?>()
    }

    fun createFreeRoom(roomId: String, roomName: String) {
        // doOnSubscribe sets loading before the request runs, so observers see loading first and
        // then success or error.
        TServerImpl.createFreeRoom(roomId, roomName).doOnSubscribe {
            getCreateRoomLiveData().setValue(StatusResult.loading())
        }.subscribe(object : LiveDataSingleObserver<CreateRoomEntity>() {
            // Overridden without calling super, so only this StatusResult is written when the
            // request fails.
            override fun onError(errorCode: Int, errorMsg: String?) {
                getCreateRoomLiveData().setValue(StatusResult.errorWithCode(errorCode, errorMsg))
            }

            override fun onNext(t: CreateRoomEntity) {
                super.onNext(t)
                getCreateRoomLiveData().setValue(StatusResult.success(t))
            }
        })
    }

    fun createPayRoom(roomName: String, price: Int, validDays: Int, roomDesc: String) {
        TServerImpl.createPayRoom("", roomName, price, validDays, roomDesc)
                .doOnSubscribe { getCreateRoomLiveData().setValue(StatusResult.loading()) }
                .subscribe(object : LiveDataSingleObserver<CreateRoomEntity>() {
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        getCreateRoomLiveData().setValue(StatusResult.errorWithCode(errorCode, errorMsg))
                    }

                    // super.onNext runs first, and the success state wrapping the entity itself is
                    // set afterwards.
                    override fun onNext(t: CreateRoomEntity) {
                        super.onNext(t)
                        getCreateRoomLiveData().setValue(StatusResult.success(t))
                    }
                })
    }

    val createRoom: LiveData<StatusResult?>
        get() = this.getCreateRoomLiveData()

    private fun getCreateRoomLiveData(): MutableLiveData<StatusResult?> {
        return this._createRoomLiveData
    }
}
