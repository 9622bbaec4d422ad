package com.evnotra.mindfulness.ui.together.vm

import androidx.lifecycle.t_2
import com.evnotra.mindfulness.https.LiveDataSingleObserver

/**
 * No overrides. All handling comes from LiveDataSingleObserver with trendsDataLiveData.
 */
class TrendsPageObserver(trendsDataLiveData: t_2<Any>) : LiveDataSingleObserver<Any>(liveData = trendsDataLiveData)
