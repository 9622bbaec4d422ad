package com.evnotra.mindfulness.ui.home.vm

import androidx.lifecycle.MutableLiveData
import com.evnotra.mindfulness.https.LiveDataSingleObserver

/**
 * 将课程列表请求结果写入传入的 LiveData
 */
class CourseListObserver(courseListLiveData: MutableLiveData<Any>) :
    LiveDataSingleObserver<Any>(liveData = courseListLiveData)
