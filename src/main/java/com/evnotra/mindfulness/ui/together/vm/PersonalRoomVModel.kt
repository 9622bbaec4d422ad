/*
 * Fetches the personal room list and saves a new room order. Each request's LiveData goes to a
 * dedicated observer that writes the result itself, and no loading state is posted first.
 */
package com.evnotra.mindfulness.ui.together.vm

import com.evnotra.mindfulness.util.StatusResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.widget.SingleEventLiveData

class PersonalRoomVModel : ViewModel() {

    /**
     * Uses SingleEventLiveData rather than a plain MutableLiveData, and exposes it read-only as
     * roomList.
     */
    private val _roomListLiveData: SingleEventLiveData<StatusResult> by lazy {
        SingleEventLiveData()
    }

    private val _sortedRoomIdsLiveData: MutableLiveData<StatusResult> by lazy {
        MutableLiveData()
    }

    val roomList: LiveData<StatusResult>
        get() = _roomListLiveData

    /**
     * Exposed as MutableLiveData, so callers outside this class can also write to it.
     */
    val sortedRoomIds: MutableLiveData<StatusResult>
        get() = _sortedRoomIdsLiveData

    fun loadRoomList() {
        TServerImpl.getRooms().subscribe(RoomListObserver(_roomListLiveData))
    }

    /**
     * sortedIdsJson is passed to the server unchanged.
     */
    fun saveSortedRoomIds(sortedIdsJson: String) {
        TServerImpl.postPersonalRoomSorts(sortedIdsJson).subscribe(SortedRoomIdsObserver(_sortedRoomIdsLiveData))
    }
}
