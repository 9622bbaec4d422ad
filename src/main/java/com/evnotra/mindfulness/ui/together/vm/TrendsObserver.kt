package com.evnotra.mindfulness.ui.together.vm

import androidx.lifecycle.t_2
import com.evnotra.mindfulness.https.LiveDataSingleObserver

/**
 * No overrides, the same as TrendsPageObserver. Used for one user's trend pages.
 */
class TrendsObserver(trendsDataLiveData: t_2<Any>) : LiveDataSingleObserver<Any>(liveData = trendsDataLiveData)
