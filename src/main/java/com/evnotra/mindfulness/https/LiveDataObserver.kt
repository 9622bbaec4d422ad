package com.evnotra.mindfulness.https

import androidx.lifecycle.MutableLiveData
import com.evnotra.mindfulness.util.StatusResult

/**
 * An API observer whose results go to one status LiveData, for calls whose payload the caller
 * does not type.
 */
open class LiveDataObserver(liveData: MutableLiveData<in StatusResult>?) : LiveDataSingleObserver<Any>(liveData)
