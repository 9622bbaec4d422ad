/*
 * Turns queued screenshot sets into videos with FFmpeg, one entity at a time, and reports progress
 * as text. Subscribing attaches an inner observer to a subject and then polls the first entity.
 * Each entity is forwarded downstream and then rendered from its screenshot path to its output
 * path on an IO thread. The FFmpeg finish callback polls the next entity. An empty queue completes
 * the subject, which completes the subscriber and the status stream from getEndObservable; an
 * FFmpeg error fails both.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.ui.meditation.entity.VideoPathsEntity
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
import java.util.Queue

/**
 * 截图合成器
 * 管理多个截图片段的 合成拼接
 */
class ScreenshotVideoMerger
/**
 * @param screenshotExtraName  截图子目录名
 * @param outputQuality        视频清晰度
 * @param videoQueue           队列
 */(
    private val screenshotExtraName: String,
    private val outputQuality: Int,
    private val videoQueue: Queue<VideoPathsEntity>,
) : Observable<Any>() {
    private val outputSubject: BehaviorSubject<VideoPathsEntity> = BehaviorSubject.create()
    private val endSubject: BehaviorSubject<String> = BehaviorSubject.create()

    // Passes the chosen quality and the subdirectory name along with the two paths; how they shape
    // the video is left to FfmpegCommander.
    private fun buildMergeTask(screenshotPath: String, outputPath: String): Flowable<RxFFmpegProgress> {
        return FfmpegCommander.createVideoFromScreenshots(
            outputQuality,
            screenshotPath,
            screenshotExtraName,
            outputPath
        )
    }

    // Keeps reported progress within 0..100 whatever value FFmpeg passes in.
    private fun clampPercent(value: Int): Int = value.coerceIn(0, 100)

    // Polling removes the entity from the caller's queue. After the last entity the subject
    // completes, and so does the chain.
    private fun emitNextVideo() {
        val nextVideo = videoQueue.poll()
        if (nextVideo != null) {
            outputSubject.onNext(nextVideo)
        } else {
            outputSubject.onComplete()
        }
    }

    fun getEndObservable(): Observable<String> = endSubject

    override fun subscribeActual(observer: Observer<in Any>) {
        val mergeObserver = ScreenshotVideoMergeObserver(observer)
        observer.onSubscribe(mergeObserver)
        outputSubject.subscribe(mergeObserver)
        // The first poll starts the chain; each later poll comes from a skipped entity or a
        // finished FFmpeg run, so renders run one after another.
        emitNextVideo()
    }

    /**
     * 截图视频观察者
     */
    private inner class ScreenshotVideoMergeObserver(
        private val observer: Observer<in Any>,
    ) : DisposableObserver<Any>() {
        private fun handleVideoPaths(videoPaths: VideoPathsEntity) {
            // The entity is forwarded before any rendering, so the subscriber sees it even when it
            // is skipped.
            observer.onNext(videoPaths)
            
            val screenshotPath = videoPaths.getScreenshotPath()
            val outputPath = videoPaths.getOutputPath()
            
            // An entity missing either path, whether null or empty, is skipped and the next one is
            // polled at once, so the chain keeps moving.
            if (!screenshotPath.isNullOrEmpty() && !outputPath.isNullOrEmpty()) {
                buildMergeTask(screenshotPath, outputPath)
                    .subscribeOn(Schedulers.io())
                    .subscribe(ScreenshotVideoProgressSubscriber(videoPaths))
            } else {
                emitNextVideo()
            }
        }

        override fun onNext(path: Any) {
            handleVideoPaths(path as VideoPathsEntity)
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
        private inner class ScreenshotVideoProgressSubscriber(
            private val entity: VideoPathsEntity,
        ) : RxFFmpegSubscriber() {
            
            override fun onFinish() {
                emitNextVideo()
            }

            override fun onProgress(progress: Int, progressTime: Long) {
                Logger.info("合成视频， progress = $progress")
                val progressValue = clampPercent(progress)
                val outPutPath = entity.getOutputPath().orEmpty()
                // The title depends on whether the output path matches either alternative of the
                // pattern. A null output path counts as empty and gets the first title.
                val title = if (!outPutPath.contains("贴纸|sticker".toRegex())) {
                    "正在合成原始冥想视频"
                } else {
                    "正在合成脸基尼冥想视频"
                }
                // Emits the title with the clamped percent of the current video only, so the
                // figure restarts from 0 for each entity.
                endSubject.onNext("$title $progressValue%...")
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
            screenshotExtraName: String,
            outputQuality: Int,
            videoQueue: Queue<VideoPathsEntity>,
        ): ScreenshotVideoMerger {
            return ScreenshotVideoMerger(screenshotExtraName, outputQuality, videoQueue)
        }
    }
}
