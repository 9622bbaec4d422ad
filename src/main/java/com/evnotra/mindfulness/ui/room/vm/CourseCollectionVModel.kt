package com.evnotra.mindfulness.ui.room.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl

/**
 * Exposes collection details read-only; only loadCollection writes to the shared LiveData.
 */
class CourseCollectionVModel : ViewModel() {
    private val _collectionDetailsLiveData by lazy {
        MutableLiveData<Any?>()
    }

    private fun getCollectionDetailsLiveData(): MutableLiveData<Any?> {
        return this._collectionDetailsLiveData
    }

    val collectionDetails: LiveData<Any?>
        get() = getCollectionDetailsLiveData()

    fun loadCollection(id: Int) {
        // Every call reports into the same LiveData, so repeated loads all land on one observable
        // value.
        TServerImpl.getCourseCollectionDetails(id).subscribe(CollectionObserver(getCollectionDetailsLiveData()))
    }

    class CollectionObserver(liveData: MutableLiveData<Any?>) : LiveDataSingleObserver<Any?>(liveData = liveData)
}
