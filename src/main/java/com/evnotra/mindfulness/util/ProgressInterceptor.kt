/*
 * Wraps every response body that has content in a ProgressResponseBody. Also keeps a shared
 * registry that maps request URL strings to progress listeners, which those bodies look up.
 */
package com.evnotra.mindfulness.util

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * 拦截器，配合ProgressListener
 * 定义全局数据
 */
class ProgressInterceptor : Interceptor {

    companion object ProgressRegistry {
        private val progressListeners: MutableMap<String, ProgressListener> = HashMap()

        fun register(url: String, listener: ProgressListener) {
            // A second registration for the same URL replaces the first.
            listeners[url] = listener
        }

        val listeners: MutableMap<String, ProgressListener>
            get() = progressListeners

        fun unregister(url: String) {
            listeners.remove(url)
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val originalResponse: Response = chain.proceed(request)
        val url = request.url().toString()
        val responseBody: ResponseBody? = originalResponse.body()
        return if (responseBody != null) {
            // The body picks up its listener when it is built here, so a listener must be
            // registered under the exact URL string before the response arrives.
            originalResponse.newBuilder().body(ProgressResponseBody(url, responseBody)).build()
        } else {
            originalResponse.newBuilder().build()
        }
    }

}
