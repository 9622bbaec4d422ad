/*
 * Hands its StatusResult LiveData to LiveDataSingleObserver typed Any, overriding nothing;
 * TogetherSearchVModel uses it for paged tag searches.
 */
package com.evnotra.mindfulness.ui.together.vm

import com.evnotra.mindfulness.util.StatusResult
import androidx.lifecycle.MutableLiveData
import com.evnotra.mindfulness.https.LiveDataSingleObserver

class TagsObserver internal constructor(liveData: MutableLiveData<StatusResult>) : LiveDataSingleObserver<Any>(liveData)
