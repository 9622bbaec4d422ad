/*
 * Merges a fixed end clip onto each queued video, one at a time, and reports progress. Subscribing
 * attaches an inner observer to a subject and then polls the first path. Each polled path is
 * forwarded downstream and is then either skipped or joined with the end clip by FFmpeg on an IO
 * thread. The FFmpeg finish callback polls the next path. When the queue is empty the subject
 * completes, which completes both the subscriber and the status stream from getEndObservable; an
 * FFmpeg error fails both.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.util.FfmpegCommander
import com.evnotra.mindfulness.util.Logger
import io.reactivex.schedulers.Schedulers
import io.microshow.rxffmpeg.RxFFmpegProgress
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import io.reactivex.Observer
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.util.Queue

/**
 * 结束视频合成器
 * 管理多个片尾的 合成拼接
 */
class EndVideoMerger
/**
 * @param endVideoPath 片尾视频
 */(
    private val endVideoPath: String,
    private val videoWidth: Int,
    private val videoHeight: Int,
    private val videoQueue: Queue<String>,
) : Observable<Any>() {
    // Share of the overall 100% given to each queued video, fixed from the queue size at
    // construction: 4 videos give 25.0. An empty queue gives 100.0, so the size is never used as a
    // zero divisor.
    private val progressStep: Float = if (videoQueue.isNotEmpty()) {
        100.0f / videoQueue.size
    } else {
        100.0f
    }
    // Counts polled paths, skipped ones included. Progress treats the current video as number
    // completedCount, so completedCount - 1 videos are already done.
    private var completedCount = 0
    private val outputSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val endSubject: BehaviorSubject<String> = BehaviorSubject.create()

    private fun createMergeTask(tempVideoPath: String): Flowable<RxFFmpegProgress> {
        val inputFile = File(tempVideoPath)
        // Output lands beside the input with "_temp" removed from the name, so "a_temp.mp4"
        // becomes "a.mp4". A path with no parent gives an empty directory.
        val outputPath = inputFile.parent ?: ""
        val outputName = inputFile.name.replace("_temp", "")
        
        return FfmpegCommander.concatVideos(
            tempVideoPath,
            endVideoPath,
            outputPath,
            outputName,
            videoWidth,
            videoHeight
        )
    }

    private fun clampPercent(value: Int): Int = value.coerceIn(0, 100)

    // Takes the next path or, when none is left, completes the subject, which ends the whole chain
    // through the inner observer's onComplete.
    private fun emitNextVideo() {
        val nextVideo = videoQueue.poll()
        if (nextVideo != null) {
            completedCount++
            outputSubject.onNext(nextVideo)
        } else {
            outputSubject.onComplete()
        }
    }

    fun getEndObservable(): Observable<String> = endSubject

    override fun subscribeActual(observer: Observer<in Any>) {
        val mergeObserver = EndVideoMergeObserver(observer)
        observer.onSubscribe(mergeObserver)
        outputSubject.subscribe(mergeObserver)
        // The first poll starts the chain; every later poll comes from a skip or a finished FFmpeg
        // run, so only one merge runs at a time.
        emitNextVideo()
    }

    /**
     * 视频合并观察者
     */
    private inner class EndVideoMergeObserver(
        private val observer: Observer<in Any>,
    ) : DisposableObserver<Any>() {
        private fun handleOutputPath(outputPath: String) {
            observer.onNext(outputPath)
            // Paths that are empty or carry no "_temp" marker are passed through unmerged, and the
            // next one is polled at once.
            if (outputPath.isEmpty() || !outputPath.contains("_temp")) {
                emitNextVideo()
                return
            }
            
            createMergeTask(outputPath)
                .subscribeOn(Schedulers.io())
                .subscribe(EndVideoProgressSubscriber())
        }

        override fun onNext(path: Any) {
            handleOutputPath(path as String)
        }

        override fun onError(e: Throwable) {
            observer.onError(e)
        }

        override fun onComplete() {
            observer.onComplete()
            endSubject.onComplete()
        }

        /**
         * FFmpeg执行进度监听器
         */
        private inner class EndVideoProgressSubscriber : RxFFmpegSubscriber() {
            
            override fun onFinish() {
                emitNextVideo()
            }

            override fun onProgress(progress: Int, progressTime: Long) {
                Logger.info(
                    "合成片尾， progress = $progress, prePercent = $progressStep, ${progressStep * (completedCount - 1)}, ${progressStep * clampPercent(progress) / 100}"
                )
                // Overall percent: with a step of 25, the second video (completedCount 2) at 40%
                // gives 25 * 1 + 25 * 40 / 100 = 35.0.
                val nextProgress = progressStep * (completedCount - 1) + progressStep * clampPercent(progress) / 100
                endSubject.onNext("即将完成 $nextProgress%")
            }

            override fun onCancel() {
            }

            /**
             * The FFmpeg message becomes an error on both subjects, failing the status stream and,
             * through the inner observer, the subscriber.
             */
            override fun onError(message: String) {
                endSubject.onError(Throwable(message))
                outputSubject.onError(Throwable(message))
            }
        }
    }

    companion object {
        fun create(
            endVideoPath: String,
            videoWidth: Int,
            videoHeight: Int,
            videoQueue: Queue<String>,
        ): EndVideoMerger {
            return EndVideoMerger(endVideoPath, videoWidth, videoHeight, videoQueue)
        }
    }
}
