package com.evnotra.mindfulness.ui.together.vm

import androidx.lifecycle.MutableLiveData
import com.evnotra.mindfulness.https.LiveDataSingleObserver

/**
 * No overrides. All handling comes from LiveDataSingleObserver with trendsDataLiveData.
 */
class TrendsPageObserver(trendsDataLiveData: MutableLiveData<Any>) : LiveDataSingleObserver<Any>(liveData = trendsDataLiveData)
