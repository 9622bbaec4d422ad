package com.evnotra.mindfulness.ui.together.vm

import com.evnotra.mindfulness.util.StatusResult
import androidx.lifecycle.MutableLiveData
import com.evnotra.mindfulness.https.LiveDataSingleObserver

// 保存排序之后的房间id
class SortedRoomIdsObserver(t: MutableLiveData<StatusResult>?) : LiveDataSingleObserver<Any>(t)
