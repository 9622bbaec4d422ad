/*
 * Loads a course collection's details by id and exposes them as read-only LiveData. The private
 * MutableLiveData is created lazily on first access and is handed to a new CollectionObserver on
 * each load.
 */
package com.evnotra.mindfulness.ui.room.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.ui.room.entity.CourseCollectionDetailsEntity

class CourseCollectionVModel : ViewModel() {
    private val _collectionDetailsLiveData by lazy {
        MutableLiveData<StatusResult?>()
    }

    private fun getCollectionDetailsLiveData(): MutableLiveData<StatusResult?> {
        return this._collectionDetailsLiveData
    }

    val collectionDetails: LiveData<StatusResult?>
        get() = getCollectionDetailsLiveData()

    fun loadCollection(id: Int) {
        TServerImpl.getCourseCollectionDetails(id).subscribe(CollectionObserver(getCollectionDetailsLiveData()))
    }

    /**
     * Only passes the LiveData to the LiveDataSingleObserver constructor and adds no behaviour of
     * its own.
     */
    class CollectionObserver(liveData: MutableLiveData<StatusResult?>) : LiveDataSingleObserver<CourseCollectionDetailsEntity>(liveData)
}
