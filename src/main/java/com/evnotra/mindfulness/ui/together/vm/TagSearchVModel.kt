/*
 * Runs tag searches, and each searchTags call sends its result into the single tags LiveData
 * through a new TagSearchObserver.
 */
package com.evnotra.mindfulness.ui.together.vm

import com.evnotra.mindfulness.util.StatusResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl

class TagSearchVModel : ViewModel() {

    /**
     * The LiveData is built on first use, which here is the first searchTags call or read of tags.
     */
    private val tagsMutableLazy = lazy { MutableLiveData<StatusResult>() }

    private val tagsMutable by tagsMutableLazy

    val tags: LiveData<StatusResult>
        get() = tagsMutable

    class TagSearchObserver(liveData: MutableLiveData<StatusResult>) :
        LiveDataSingleObserver<Any>(liveData) {
    }

    fun searchTags(keyword: String) {
        TServerImpl.searchTags(keyword).subscribe(TagSearchObserver(tagsMutable))
    }
}
