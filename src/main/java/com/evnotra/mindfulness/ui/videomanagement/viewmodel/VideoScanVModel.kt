/*
 * Loads the device's local audio list through a query helper and turns each entry into the
 * adapter's VideoState rows. It publishes either the list or the failure through scanLiveData. The
 * single Disposable field lets a new scan, and onCleared, stop any earlier scan.
 */
package com.evnotra.mindfulness.ui.videomanagement.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.evnotra.mindfulness.ui.videomanagement.adapter.VideoLocalAdapter.VideoState
import com.evnotra.mindfulness.ui.videomanagement.entity.LocalAudioEntity
import com.evnotra.mindfulness.util.LocalAudioQuery
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.util.StatusResult
import io.reactivex.disposables.Disposable
import io.reactivex.Observable

class VideoScanVModel(application: Application) : AndroidViewModel(application) {
    private var disposable: Disposable? = null

    val scanLiveData by lazy { MutableLiveData<StatusResult>() }

    fun scanLocalAudio() {
        // The previous subscription is disposed first, so only the latest scan can post a result.
        disposable?.dispose()

        disposable = Observable.create<List<LocalAudioEntity>> {
            it.onNext(LocalAudioQuery.queryLocalAudios(getApplication<Application>()))
        }.compose(RxSchedulers.observableSchedulers())
            .subscribe({

                // Name, path and duration are copied field by field. An empty query result posts
                // success with an empty list.
                val result = it.map { localAudio ->
                    VideoState(localAudio.name, localAudio.path, localAudio.duration)
                }

                scanLiveData.postValue(StatusResult.success(result))

            }, { e ->
                scanLiveData.postValue(StatusResult.errorWithException(e))
            }, {})
    }

    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }
}
