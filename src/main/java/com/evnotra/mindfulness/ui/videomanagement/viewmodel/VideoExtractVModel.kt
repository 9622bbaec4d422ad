/*
 * Runs an FFmpeg audio extraction from one file path into another. Each stage reaches observers
 * through one LiveData of StatusResult: progress while the job runs, success carrying the target
 * path when it finishes, and an error with code -100 if it fails.
 */
package com.evnotra.mindfulness.ui.videomanagement.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.evnotra.mindfulness.util.FfmpegCommander
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.util.StatusResult
import io.microshow.rxffmpeg.RxFFmpegSubscriber

class VideoExtractVModel : ViewModel() {

    val extractLiveData by lazy { MutableLiveData<StatusResult>() }

    /**
     * Each call starts its own job. All of its callbacks post to extractLiveData, so observers see
     * progress updates followed by a success or an error in one stream.
     */
    fun extractAudio(originPath: String, targetPath: String) {
        FfmpegCommander.extractAudio(originPath, targetPath)
            .compose(RxSchedulers.flowableSchedulers())
            .subscribe(object : RxFFmpegSubscriber() {
                override fun onFinish() {
                    Logger.info("提取结束")
                    extractLiveData.postValue(StatusResult.success(targetPath))
                }

                override fun onProgress(progress: Int, progressTime: Long) {
                    Logger.info("正在提取视频, 进度：$progress")
                    extractLiveData.postValue(StatusResult.loadingWithProgress(progress))
                }

                override fun onCancel() {

                }

                override fun onError(message: String?) {
                    Logger.error("onError, $message")
                    extractLiveData.postValue(StatusResult.errorWithCode(-100, message))
                }
            })
    }
}
