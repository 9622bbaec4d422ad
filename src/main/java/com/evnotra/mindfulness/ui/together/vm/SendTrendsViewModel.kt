/*
 * Backs the screen that composes a post. sendTrends chains every upload before the final post:
 * local images go up one at a time, then a local video gets an upload token and is posted to the
 * returned address, and last the post itself is sent. The outcome of that chain reaches
 * trendsLiveData through SendTrendsObserver. loadCircleList runs on its own and publishes one
 * recent circle as a suggestion. The two calls share no state and may be made in either order.
 */
package com.evnotra.mindfulness.ui.together.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotra.mindfulness.entity.UploadToken
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.together.entity.CircleEntity
import com.evnotra.mindfulness.ui.together.entity.CircleListEntity
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.util.StatusResult
import io.reactivex.Observable
import java.io.File

class SendTrendsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Written only by the observer of the sendTrends chain; screens read it through
     * trendsLiveData.
     */
    private val trendsMutable = MutableLiveData<StatusResult>()

    val trendsLiveData: LiveData<StatusResult> = trendsMutable

    class SendTrendsObserver(liveData: MutableLiveData<StatusResult>) :
        LiveDataSingleObserver<TrendsEntity>(liveData = liveData) {

        /**
         * Errors are passed on to the base observer first and then also printed.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
        }
    }

    /** The most recent circle, offered as a suggestion for a new post. */
    private val circleLiveData = MutableLiveData<CircleEntity>()

    fun getCircleLiveData(): LiveData<CircleEntity> = circleLiveData

    /**
     * Only the first circle of the result is published; an empty list leaves any earlier value in
     * place.
     */
    fun loadCircleList() {
        TServerImpl.getRecentCircles()
            .subscribe(object : LiveDataSingleObserver<CircleListEntity>() {
                override fun onNext(t: CircleListEntity) {
                    super.onNext(t)
                    if (t.list.isNotEmpty()) {
                        circleLiveData.value = t.list.first()
                    }
                }
            })
    }

    fun sendTrends(
        textContent: String,
        imgList: List<String>,
        shareUrlImg: String?,
        shareUrlTitle: String?,
        shareUrlUrl: String?,
        mind: Int,
        forwardTid: Int,
        editTid: Int,
        circleId: Int,
        video: String?,
        videoCoverPath: String?,
        readperm: Int
    ) {
        // Local images are uploaded first; remote URLs are kept as they are
        val tmp = imgList.toMutableList()
        val imgPaths = tmp.filter { !it.startsWith("http") }
        tmp.removeAll(imgPaths)

        // concatMap runs the uploads one after another, so the returned URLs keep the order of
        // imgPaths; with no local images toList emits an empty list and the chain still goes on.
        Observable.fromIterable(imgPaths)
            .concatMap {
                TServerImpl.uploadFile(getApplication<Application>(), File(it))
            }.map {
                it.url
            }.toList().toObservable().map {
                // From here the stream carries the video path, or "" when there is no video.
                tmp.addAll(it)
                video ?: ""
            }.flatMap {
                // A non-empty path without "http" is a local video and needs an upload token;
                // otherwise the video and cover are carried through as they are.
                if (it.isNotEmpty() && !it.startsWith("http")) {
                    TServerImpl.uploadVideoToken(getApplication<Application>(), File(it))
                } else {
                    Observable.just(UploadToken(url = video, video_cover = videoCoverPath))
                }
            }.flatMap {
                // The video file is posted only when the token holds an upload address; the map
                // then passes the token, not the post result, onward so its url and video_cover
                // reach the post.
                if (!it.upload_url.isNullOrEmpty()) {
                    TServerImpl.postVideo(it.upload_url!!, File(video!!), it.upload_token ?: "", it.upload_key ?: "").map { _ ->
                        it
                    }
                } else {
                    Observable.just(it)
                }
            }.flatMap {
                // editTid above zero edits an existing post, otherwise a new one is made; an empty
                // image list is sent as null.
                TServerImpl.postTrends(if (editTid > 0) "edit" else "new", textContent, tmp.takeIf { it.isNotEmpty() }, shareUrlImg, shareUrlTitle, shareUrlUrl, mind, forwardTid, editTid, circleId, it.video_cover, it.url, readperm)
            }.subscribe(SendTrendsObserver(trendsMutable))
    }

    companion object
}
