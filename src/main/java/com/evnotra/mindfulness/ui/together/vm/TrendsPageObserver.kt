/*
 * Delivers paged trend results into the given LiveData using only the base observer's unchanged
 * behaviour.
 */
package com.evnotra.mindfulness.ui.together.vm

import com.evnotra.mindfulness.util.StatusResult
import androidx.lifecycle.MutableLiveData
import com.evnotra.mindfulness.https.LiveDataSingleObserver

class TrendsPageObserver(trendsDataLiveData: MutableLiveData<StatusResult>) : LiveDataSingleObserver<Any>(trendsDataLiveData)
