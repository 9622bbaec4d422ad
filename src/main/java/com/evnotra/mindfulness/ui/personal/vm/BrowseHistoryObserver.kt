package com.evnotra.mindfulness.ui.personal.vm

import androidx.lifecycle.MutableLiveData
import com.evnotra.mindfulness.https.LiveDataSingleObserver

/**
 * Posts the loaded browse history page into the given live data.
 */
class BrowseHistoryObserver(liveData: MutableLiveData<BrowseHistoryResult?>?) :
    LiveDataSingleObserver<BrowseHistoryResult?>(liveData = liveData)
