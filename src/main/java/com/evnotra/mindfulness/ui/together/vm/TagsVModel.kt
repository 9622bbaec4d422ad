/*
 * Loads the user's tags and saves a set of favourite tags. Loading goes through TagsObserver into
 * tagsLiveData. The save is handled by its own inline observer, which writes loading, success or
 * error states into addTagLiveData itself.
 */
package com.evnotra.mindfulness.ui.together.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.StatusResult
import com.google.gson.JsonElement
import io.reactivex.disposables.Disposable

class TagsVModel : ViewModel() {

    private val tagsLazy = lazy { MutableLiveData<StatusResult>() }
    private val addTagLazy = lazy { MutableLiveData<StatusResult>() }
    private val deleteTagLazy = lazy { MutableLiveData<StatusResult>() }

    private val tagsMutable by tagsLazy
    private val addTagMutable by addTagLazy

    val addTagLiveData: LiveData<StatusResult>
        get() = addTagMutable

    val tagsLiveData: LiveData<StatusResult>
        get() = tagsMutable

    fun loadTags() {
        TServerImpl.getTags().subscribe(TagsObserver(tagsMutable))
    }

    fun addTags(tag: Array<String>) {
        TServerImpl.setFavTags(tagName = tag).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                // Success carries the submitted tag array, not the server's JSON reply, so
                // observers get back the tags they asked to add.
                addTagMutable.value = StatusResult.success(tag)
            }

            // The error code and message are kept so the screen can tell failure causes apart.
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                addTagMutable.value = StatusResult.errorWithCode(code, msg)
            }

            // Loading is set as soon as the request is subscribed, before any reply, so observers
            // see it ahead of success or error.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addTagMutable.value = StatusResult.loading()
            }
        })
    }

    class TagsObserver(liveData: MutableLiveData<StatusResult>) :
        LiveDataSingleObserver<Any>(liveData) {
    }
}
