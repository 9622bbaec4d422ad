/*
 * Requests the course list for one category and exposes the result only as read-only LiveData,
 * whose backing instance is created on first use.
 */
package com.evnotra.mindfulness.ui.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.TServerImpl

class MeditationCourseVModel : ViewModel() {

    private val courseListLiveData by lazy { MutableLiveData<Any>() }

    fun loadCourses(categoryId: Int) {
        TServerImpl.getCourseList(categoryId)
            .subscribe(CourseListObserver(courseListLiveData))
    }

    fun getCourseList(): LiveData<Any> = courseListLiveData

}
