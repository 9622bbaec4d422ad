/*
 * ViewModel that starts the course-and-guide request and exposes the outcome as read-only LiveData
 * of StatusResult.
 */
package com.evnotra.mindfulness.ui.shortcut.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.ui.shortcut.entity.CourseAndGuideEntity

class CourseAndGuideVModel : ViewModel() {
    /**
     * Created lazily on first access, so the exposed getter and each request share this one
     * instance.
     */
    private val mutableCourseAndGuideList by lazy { MutableLiveData<StatusResult?>() }
    val courseAndGuideList: LiveData<StatusResult?>
        get() = mutableCourseAndGuideList

    fun requestCourseAndGuideList() {
        val apiObservable = TServerImpl.getCourseAndGuideList()
        // Each call subscribes a fresh observer, and every one of them writes to the same
        // LiveData.
        apiObservable.subscribe(CourseAndGuideSubscriber(mutableCourseAndGuideList))
    }
}
