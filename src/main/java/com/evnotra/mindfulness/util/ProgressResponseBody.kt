/*
 * Passes a response body's length and type through unchanged while counting bytes as they are
 * read. The count becomes a whole percentage for the listener registered under the request URL.
 */
package com.evnotra.mindfulness.util

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

/**
 * 带下载进度回调的
 * Body
 */
class ProgressResponseBody(url: String, private val responseBody: ResponseBody) : ResponseBody() {
    private var bufferedSource: BufferedSource? = null
    private var listener: ProgressListener?
    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        // The source is wrapped once and reused, so every reader shares one buffer and one running
        // byte count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(ProgressSource(responseBody.source()))
        }
        return bufferedSource!!
    }

    private inner class ProgressSource internal constructor(source: Source) :
        ForwardingSource(source) {
        var totalBytesRead = 0L
        var lastProgress = 0

        override fun read(sink: Buffer, byteCount: Long): Long {
            val bytesRead = super.read(sink, byteCount)
            val fullLength = responseBody.contentLength()
            if (bytesRead == -1L) { // this source is exhausted
                // At end of stream the count is forced to the full length, so the last report is
                // 100.
                totalBytesRead = fullLength
            } else {
                totalBytesRead += bytesRead
            }

            // For example, 2,500 of 10,000 bytes gives 25. A callback fires only when this whole
            // number changes, and the listener is dropped once the count reaches the full length.
            val progress = (100f * totalBytesRead / fullLength).toInt()
            listener?.let {
                if (progress != lastProgress) it.onProgress(progress)
            }
            if (listener != null && totalBytesRead == fullLength) listener = null
            lastProgress = progress
            return bytesRead
        }

    }

    init {
        listener = ProgressInterceptor.listeners[url]
    }
}
