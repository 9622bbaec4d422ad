package com.evnotra.mindfulness.ui.personal.vm

import androidx.lifecycle.MutableLiveData
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.ui.together.entity.TrendsResultEntity
import com.evnotra.mindfulness.util.StatusResult

/**
 * Posts the loaded browse history page into the given live data.
 */
class BrowseHistoryObserver(liveData: MutableLiveData<StatusResult?>?) :
    LiveDataSingleObserver<TrendsResultEntity>(statusResultLiveData = liveData)
