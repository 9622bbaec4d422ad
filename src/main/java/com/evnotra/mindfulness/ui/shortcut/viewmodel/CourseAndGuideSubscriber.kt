/*
 * Observer type that passes the given StatusResult LiveData to LiveDataSingleObserver as its
 * statusResultLiveData, typed for CourseAndGuideEntity responses.
 */
package com.evnotra.mindfulness.ui.shortcut.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.ui.shortcut.entity.CourseAndGuideEntity

class CourseAndGuideSubscriber(liveData: MutableLiveData<StatusResult?>) : LiveDataSingleObserver<CourseAndGuideEntity>(statusResultLiveData = liveData)
