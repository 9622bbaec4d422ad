/*
 * Supplies the app-specific values that the shared OkHttp interceptor base class asks for: a fixed
 * product name, user agent, version name, user id and access token, with null for the remaining
 * hooks. resetHost sends a request to one of the ApiUrls hosts, chosen by its "base-url" header.
 * Before each request, intercept uses reflection to write the superclass's private userAgent
 * field, then hands the chain to the base interception. It writes eventAgent for "event.json" URLs
 * and the agent built at construction for everything else.
 */
package com.evnotra.mindfulness.https

import android.content.Context
import com.evnotra.lib.bznettools.BZCommonInterceptor
import com.evnotra.mindfulness.util.PrefsUtil
import app.helper.SystemInfo
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CommonParamsInterceptor(context: Context?, private val eventAgent: String? = null) : BZCommonInterceptor(context) {

    /**
     * Built once at construction; a null context gives an empty string.
     */
    private var defaultAgent = getUserAgent(context)

    override fun get__P(context: Context?): String {
        return "mindfulness"
    }

    override fun get__P2(context: Context?): String? {
        return null
    }

    override fun getUserAgent(context: Context?): String {
        var userAgent: String? = ""
        if (context != null) {
            // The empty event name leaves a trailing space at the end of the built agent.
            userAgent = UserAgentProvider.buildUserAgent(context, "")
        }
        return userAgent ?: ""
    }

    override fun get__L(context: Context?): String? {
        return null
    }

    override fun getAppVersionName(context: Context?): String {
        var appVersionName: String? = ""
        if (context != null) {
            appVersionName = SystemInfo.getAppVersionName(context)
        }
        return appVersionName ?: ""
    }

    override fun getUID(context: Context?): Int {
        return PrefsUtil.getUid()
    }

    override fun getAccessToken(context: Context?, baseUrl: String?): String {
        return PrefsUtil.AccessToken ?: ""
    }

    override fun resetHost(request: Request?, builder: HttpUrl.Builder?) {
        // A header value other than the five known names, or no header at all, leaves the
        // builder's host unchanged.
        request?.header("base-url")?.let { name ->
            when (name) {
                "common" -> setHost(ApiUrls.commonUrl, builder)

                "account" -> setHost(ApiUrls.accountUrl, builder)

                "mindfulness" -> setHost(ApiUrls.apiUrl, builder)

                "upfile" -> setHost(ApiUrls.upfileUrl, builder)

                "media" -> setHost(ApiUrls.mediaUrl, builder)

                else -> {
                }
            }
        }
    }

    /**
     * 处理UA(修改event.json请求的UA)
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Only the direct superclass is searched; if it lacks a userAgent field, getDeclaredField
        // throws NoSuchFieldException instead of returning null.
        val field = this::class.java.superclass?.getDeclaredField("userAgent")
        field?.apply {
            isAccessible = true

            // When no eventAgent was passed, null is written into the field for these requests.
            if (chain.request().url().toString().contains("event.json")) {
                set(this@CommonParamsInterceptor, eventAgent)
            } else {
                set(this@CommonParamsInterceptor, defaultAgent)
            }
        }

        return super.intercept(chain)
    }
}
