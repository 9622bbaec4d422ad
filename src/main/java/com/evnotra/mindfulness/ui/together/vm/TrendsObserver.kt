/*
 * Delivers trend results into the given LiveData using only the base observer's behaviour, adding
 * nothing.
 */
package com.evnotra.mindfulness.ui.together.vm

import com.evnotra.mindfulness.util.StatusResult
import androidx.lifecycle.MutableLiveData
import com.evnotra.mindfulness.https.LiveDataSingleObserver

class TrendsObserver(trendsDataLiveData: MutableLiveData<StatusResult>) : LiveDataSingleObserver<Any>(trendsDataLiveData)
