package com.evnotra.mindfulness.ui.personal.vm

import androidx.lifecycle.MutableLiveData
import com.evnotra.mindfulness.https.LiveDataSingleObserver

/**
 * Posts the loaded collect data page into the given live data.
 */
class CollectDataObserver(liveData: MutableLiveData<CollectDataResult?>?) :
    LiveDataSingleObserver<CollectDataResult?>(liveData = liveData)
