/*
 * Downloads a file by URL into the app's music/audio-cache folder, resuming from bytes a previous
 * attempt left. start opens the target as a RandomAccessFile and runs download on the RxSchedulers
 * schedulers. download learns the full length, requests the missing range, appends it and posts
 * each changed percent through a main-looper Handler. call, dataFile and lastPercent are shared by
 * start, the background work and cancel, so start must run before dataFile is read.
 */
package com.evnotra.mindfulness.util.music

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.RxSchedulers
import io.reactivex.SingleEmitter
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import io.reactivex.Single
import java.io.File
import java.io.RandomAccessFile
import kotlin.math.roundToInt

class DownloadManager(
    private val context: Context
) {

    companion object {
        private fun download(manager: DownloadManager, url: String, emitter: SingleEmitter<Boolean>) {
            // This is 0 when no total could be read, and the download then reports false.
            val totalSize = manager.fetchTotalSize(url)
            Logger.info("totalSize: $totalSize")
            if (totalSize == 0L) {
                emitter.onSuccess(false)
                return
            }

            // The resume point is the local length; a finished file whose length equals the total,
            // e.g. 705991 == 705991, reports true with no second request.
            var downloadedSize = manager.getDownloadedSize()
            if (downloadedSize == totalSize) { //检查是否已下载完成
                emitter.onSuccess(true)
                return
            }

            // Asks only for the missing tail: with 300000 of 705991 bytes on disk the header is
            // bytes=300000-705991.
            val client = OkHttpClient()
            val request = Request.Builder()
                .url(url)
                .addHeader("Range", "bytes=$downloadedSize-$totalSize")
                .build()
            val call = client.newCall(request)
            // Kept so cancel() can abort this blocking request; the resulting exception reaches
            // the Single's error handler.
            manager.call = call
            // True only for a successful response whose written bytes bring the count exactly to
            // the total; any other status yields false.
            val result = call.execute().use { res ->
                var isDownloadFinished = false
                if (res.isSuccessful) {
                    val inputStream = res.body()?.byteStream()
                    manager.dataFile.seek(manager.getDownloadedSize()) //需要在写文件前初始重新设定dataFile的指针位置
                    inputStream?.use { inputStream ->
                        val buffer = ByteArray(8192)
                        var len: Int
                        while (inputStream.read(buffer).also { len = it } != -1) {
                            manager.dataFile.write(buffer, 0, len)
                            downloadedSize += len

                            // Whole percent of the total, e.g. 352996 of 705991 bytes rounds to
                            // 50.
                            val percent = (downloadedSize * 100f / totalSize).roundToInt()
                            // Only changes are posted, so the listener gets at most one call per
                            // percent step.
                            if (manager.lastPercent != percent) {
                                manager.lastPercent = percent
                                //callback
                                val msg = Message.obtain()
                                msg.arg1 = percent
                                manager.handler.sendMessage(msg)
                            }

                        }
                        isDownloadFinished = downloadedSize == totalSize
                    }
                }
                isDownloadFinished
            }
            emitter.onSuccess(result)
        }

    }


    private var call: Call? = null

    private lateinit var dataFile: RandomAccessFile

    private var listener: OnDownloadListener? = null

    /**
     * Starts at -1 so the first computed percent, even 0, is posted.
     */
    private var lastPercent = -1

    interface OnDownloadListener {
        fun onPercent(percent: Int)
        fun onError(t: Throwable)
    }

    //处理消息
    private val handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main thread and reads listener at delivery, so pending percents are dropped
        // after removeListener.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            listener?.onPercent(msg.arg1)
        }
    }

    private fun getFileName(url: String): String {
        // Text after the last slash, e.g. .../tracks/song.mp3 gives song.mp3; with no slash the
        // whole URL is used.
        return url.substring(url.lastIndexOf("/") + 1)
    }

    private fun getDownloadedSize(): Long { //本地没有下载的为0
        return dataFile.length()
    }

    /**
     * Requests only byte 0 so the reply's Content-Range, such as bytes 0-0/705991, carries the
     * full size; a failed status, missing header or non-numeric total gives 0.
     */
    private fun fetchTotalSize(url: String): Long {
        val client = OkHttpClient()
        val request = Request.Builder().apply {
            url(url)
            header("Range", "bytes=0-0") // 请求的字节范围
        }.build()
        client.newCall(request).execute().use {
            if (it.isSuccessful) {
                val contentRange = it.header("Content-Range") // Content-Range: bytes 0-0/705991
                if (contentRange != null) {
                    try {
                        val totalSize = contentRange.substring(contentRange.lastIndexOf("/") + 1)
                        return totalSize.toLong()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return 0
    }

    private fun getCacheFile(): File {
        val dir = context.getExternalFilesDir("music")
        return File(dir, "audio-cache")
    }

    /**
     * Only the finished name counts; a partial still carries the .download suffix.
     */
    fun isDownloaded(url: String): Boolean {
        return File(getCacheFile(), getFileName(url)).exists()
    }

    fun setOnDownloadListener(onDownloadListener: OnDownloadListener) {
        listener = onDownloadListener
    }

    fun start(url: String) {
        var file = File(getCacheFile(), getFileName(url)) //一级下载目录
        val cacheDir = file.parentFile
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdir()
        }
        // A finished file is opened read-only; otherwise the .download partial is opened rw, which
        // creates it when absent.
        var alreadyExists = file.exists() //没有下载完为false
        if (!alreadyExists) {
            file = File(file.parentFile, file.name + ".download")
        }
        val raf = RandomAccessFile(file, if (alreadyExists) "r" else "rw"); //如果存在是readonly
        dataFile = raf
        Single.create<Boolean> { emitter ->
            download(this, url, emitter)
        }
            .compose(RxSchedulers.singleSchedulers())
            .doFinally { raf.close() }
            .subscribe({ isDownloaded ->
                if (isDownloaded && file.name.endsWith(".download")){
                    // Drops the .download suffix once the byte count matched the total.
                    val newFile = File(file.parentFile, file.name.substring(0, file.name.length - ".download".length))
                    val res = file.renameTo(newFile)
                    Logger.info("renamed: $res")
                }
            }, {
                listener?.onError(it)
                it.printStackTrace()
            })
    }

    fun cancel() {
        call?.takeIf {
            !it.isCanceled()
        }?.cancel()
    }

    fun removeListener() {
        listener = null
    }
}
