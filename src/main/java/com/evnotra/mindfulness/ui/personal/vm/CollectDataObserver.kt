package com.evnotra.mindfulness.ui.personal.vm

import androidx.lifecycle.MutableLiveData
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.ui.together.entity.TrendsResultEntity
import com.evnotra.mindfulness.util.StatusResult

/**
 * Posts the loaded collect data page into the given live data.
 */
class CollectDataObserver(liveData: MutableLiveData<StatusResult?>?) :
    LiveDataSingleObserver<TrendsResultEntity>(statusResultLiveData = liveData)
