package com.evnotra.mindfulness.ui.together.vm

import com.evnotra.mindfulness.util.StatusResult
import androidx.lifecycle.MutableLiveData
import com.evnotra.mindfulness.https.LiveDataSingleObserver

// 房间列表订阅者
class RoomListObserver(t: MutableLiveData<StatusResult>?) : LiveDataSingleObserver<Any>(t)
