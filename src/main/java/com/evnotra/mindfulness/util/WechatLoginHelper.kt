/*
 * Logs in through WeChat with ShareSDK. login runs the authorization on an IO thread and first
 * clears any still-valid earlier authorization, so a fresh one happens. WechatAuthListener turns
 * ShareSDK's result into the caller's token and open ID, a cancel, or an error message. logout
 * removes the stored account.
 */
package com.evnotra.mindfulness.util

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable

object WechatLoginHelper {
    fun login(
        onComplete: (String, String) -> Unit,
        onCancel: () -> Unit,
        onError: (String?) -> Unit
    ) {
        Completable.fromAction {
            authorizeWechat(onError, onComplete, onCancel)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()

    }

    fun logout() {
        ShareSDK.getPlatform(Wechat.NAME).removeAccount(true)
        ShareSDK.removeCookieOnAuthorize(true)
    }

    private fun authorizeWechat(
        onError: (String?) -> Unit,
        onComplete: (String, String) -> Unit,
        onCancel: () -> Unit
    ) {
        ShareSDK.getPlatform(Wechat.NAME)?.apply {
            if (isAuthValid) {
                ShareSDK.removeCookieOnAuthorize(true)
                removeAccount(true)
            }
            SSOSetting(false)
            showUser(null)
            // The listener is attached before authorize() so that it receives this request's
            // outcome.
            platformActionListener = WechatAuthListener(this, onComplete, onCancel, onError)
            authorize()
        } ?: onError.invoke("无法登陆该平台")

    }

    class WechatAuthListener(
        private val platform: Platform,
        private val onComplete: (String, String) -> Unit,
        private val onCancel: () -> Unit,
        private val onError: (String?) -> Unit
    ) : PlatformActionListener {
        /**
         * The openid is taken from res when present, else from the platform's db. The token is read from
         * the platform's db, not from res.
         */
        override fun onComplete(plat: Platform?, action: Int, res: HashMap<String, Any>?) {
            // The token is read from the platform passed to the constructor, not from plat.
            val token = platform.db.token
            Logger.debug("onComplete, res = $res, token = $token")
            val token2 = platform.db.token
            val uid: String? = res?.get("openid") as? String ?: platform.db.userId
            if (uid == null) {
                // Without an open ID, the caller gets onError with a null message and onComplete
                // is not called.
                onError.invoke(null)
                return
            }
            // The token is passed first, then the open ID.
            onComplete.invoke(token2, uid)
        }

        override fun onError(plat: Platform?, action: Int, error: Throwable?) {
            Logger.error("onError: action = $action, error = ${error?.message}")
            error?.printStackTrace()
            onError.invoke(error?.message)
        }

        override fun onCancel(plat: Platform?, action: Int) {
            Logger.debug("onCancel")
            onCancel.invoke()
        }
    }
}
