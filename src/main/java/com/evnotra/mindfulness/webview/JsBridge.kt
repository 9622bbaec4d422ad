/*
 * Serves as the native side of a CustomWebView page. Pages call the @JavascriptInterface methods,
 * and native results go back by loading javascript: URLs that invoke page functions such as
 * bzAppCallback and bzHookLeaveResult. A share payload passed to getJson is decoded, posted on
 * EventBus, and then routed to one of two paths: a WeChat authorization flow (fetch the profile,
 * log in with WeChat, bind the account) or shareAction, which fills empty fields from the page and
 * opens a bottom share dialog. Bridge calls run off the main thread, so work that touches views,
 * or reads the page URL or title, is first posted to the WebView's handler.
 */
package com.evnotra.mindfulness.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import app.helper.FileUtils
import app.helper.SystemInfo
import app.helper.ToastUtils
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.base.FRxAppCompatActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.checkLoginOrShowRegister
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.share.BottomShareDialog
import com.evnotra.mindfulness.share.ShareCallback
import com.evnotra.mindfulness.share.ShareContent
import com.evnotra.mindfulness.ui.personal.entity.WeChatEntity
import com.evnotra.mindfulness.ui.together.SendTrendsActivity
import com.evnotra.mindfulness.util.BatteryOptimiseUtil
import com.evnotra.mindfulness.util.PermissionFlowHelper
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.ShareHelper
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.WechatLoginHelper
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Arrays
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

class JsBridge(private val webView: CustomWebView) {

    /**
     * Read once at construction. The Activity and FragmentActivity checks and casts below all test
     * this value, so pages hosted outside an Activity skip dialogs, image saving and permission
     * requests.
     */
    private val context: Context = webView.realContext
    /**
     * Set natively through setImgs and read by the page through getUploadImage. It stays null
     * until the first set.
     */
    private var imgs: Array<String>? = null

    @JavascriptInterface
    fun uploadImage(url: String?, className: String?) {
        // Casts the WebView's real context directly, so the host must be an FRxAppCompatActivity
        // or this call throws.
        WebViewUtil.uploadImage2Web(webView.realContext as FRxAppCompatActivity, webView)
    }

    @JavascriptInterface
    fun getUploadImage(): String {
        // The result is Arrays.toString output, not JSON: ["a.jpg","b.jpg"] becomes "[a.jpg,
        // b.jpg]". Before setImgs is called, the page gets an empty string.
        return if (imgs != null) Arrays.toString(imgs) else ""
    }

    fun setImgs(imgs: Array<String>) {
        this.imgs = imgs
    }

    fun setPayResult(payResult: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("type", "unifiedPay")
        jsonObject.put("error_code", payResult)
        // Example: a payResult of 0 loads
        // javascript:bzAppCallback({"type":"unifiedPay","error_code":0}).
        webView.loadUrl("javascript:bzAppCallback($jsonObject)")
    }

    @JavascriptInterface
    fun bzAppCallback(): String? {
        return "dsfdsfdsfsdf"
    }

    @JavascriptInterface
    fun getJson(argResult: String?, hasDecoded: Boolean) {
        try {
            var result = argResult
            // When hasDecoded is false, the payload is URL-decoded as UTF-8 before parsing, so a
            // percent-encoded string from the page is accepted as well.
            if (!hasDecoded && result != null) {
                result = URLDecoder.decode(result, "UTF-8")
            }
            if (!TextUtils.isEmpty(result)) {
                val shareContent = Gson().fromJson(
                    result,
                    ShareContent::class.java
                )
                // Every parsed payload is broadcast, whatever the routing below decides, so
                // subscribers see login payloads and suppressed shares too.
                EventBus.getDefault().post(shareContent)
                // Either marker selects the WeChat authorization path: weixinLogin set to 1, or a
                // type equal to the weixinLogin enum name. Any other payload opens the share
                // dialog, but only while the global isShowShareDialog flag is true.
                if (shareContent.weixinLogin == 1
                    || shareContent.type == ShareContent.WebType.weixinLogin.toString()
                ) {
                    checkOauth(shareContent)
                } else {
                    if (isShowShareDialog) {
                        shareAction(shareContent)
                    }
                }
                // debug 1 shows the raw payload, as decoded, in a dialog posted to the main thread.
                if (shareContent.debug == 1) {
                    webView.post {
                        val builder = AlertDialog.Builder(context)
                            .setTitle(shareContent.title)
                            .setMessage(result)
                        builder.setPositiveButton(android.R.string.ok, null)
                            .setCancelable(false)
                            .create()
                            .show()
                    }
                }
            } else {
                ToastUtils.postShortToast("分享出错，请刷新后再试")
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }


    /**
     * 检查微信是否授权登录
     */
    private fun checkOauth(shareContent: ShareContent) {
        // Fetches the profile before sharing. An unauthorized WeChat account triggers login and
        // binding instead of the share, and the share content is not used on that path.
        TServerImpl.getProfile().subscribe(object : LiveDataSingleObserver<UserInfo>() {
            override fun onError(errorCode: Int, errorMessage: String?) {
                // Errors with code -9998 return without calling the base observer's error
                // handling. Every other code goes to super.
                if (errorCode == -9998) {
                    return
                }
                super.onError(errorCode, errorMessage)
            }

            override fun onNext(userInfo: UserInfo) {
                super.onNext(userInfo)
                if (userInfo.oauth.wechat.authorized == 0) {
                    loginWithWeChat()
                } else {
                    shareAction(shareContent)
                }
            }
        })
    }

    fun setMeditationResult(isFinished: Boolean) {
        val jsonObject = JSONObject()
        jsonObject.put("type", "meditation")
        jsonObject.put("result", if (isFinished) 1 else 0)
        // Example: setMeditationResult(true) loads
        // javascript:bzAppCallback({"type":"meditation","result":1}).
        webView.loadUrl("javascript:bzAppCallback($jsonObject)")
    }


    @JavascriptInterface
    fun closeTouch() {
        if (checkWebView()) {
            // closeTouch passes true to setCanScrollHor, and openTouch below passes false.
            webView.setCanScrollHor(true)
        }
    }

    @JavascriptInterface
    fun openTouch() {
        if (checkWebView()) {
            webView.setCanScrollHor(false)
        }
    }

    @JavascriptInterface
    fun closeWebView() {
        webView.close()
    }

    @JavascriptInterface
    fun bzHideHeaderRefresh(refreshEnableStr: String) {
        if (checkWebView()) {
            // Only the exact string "YES" disables refresh. Any other value, including "yes",
            // enables it.
            webView.setRefreshEnable("YES" != refreshEnableStr)
        }
    }

    @JavascriptInterface
    fun getBZToken(): String {
        // The access token goes only to pages whose current URL passes Tools.isInternalUrl. Other
        // pages get an empty string, as does a stored token that is null.
        return if (Tools.isInternalUrl(currentPageUrl())) PrefsUtil.AccessToken.orEmpty() else ""
    }

    private fun currentPageUrl(): String? {
        // On the main thread the URL is read directly. Posting the task and then blocking here
        // would stall the very thread that must run it.
        if (Looper.myLooper() == Looper.getMainLooper()) return webView.url
        val task = FutureTask<String?> { webView.url }
        webView.post(task)
        return try {
            // The calling thread waits at most one second for the main thread to run the task. A
            // timeout or any other failure yields null.
            task.get(1, TimeUnit.SECONDS)
        } catch (e: Exception) {
            null
        }
    }

    @JavascriptInterface
    fun bzHookLeave() {
        // Only sets the flag on the WebView. The page is answered later, when native code calls
        // bzHookLeaveResult.
        webView.setHookLeave(true)
    }

    fun bzHookLeaveResult() {
        webView.loadUrl("javascript:bzHookLeaveResult()")
    }

    @JavascriptInterface
    fun bzIsIgnoreBatteryOptimize(): Boolean {
        return BatteryOptimiseUtil.isIgnoringBatteryOptimizations(context)
    }

    @JavascriptInterface
    fun bzBatteryOptimize() {
        BatteryOptimiseUtil.requestIgnoreBatteryOptimizations(context)
    }

    @JavascriptInterface
    fun getPhoneInfo(): String {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("mobile", "Android")
            jsonObject.put("mobileversion", SystemInfo.getSdkVersion())
            jsonObject.put("timezone", PrefsUtil.originTimeZone)
            jsonObject.put("mobiletype", SystemInfo.getDeviceModel())
            jsonObject.put("version", SystemInfo.getVersionCode(context))
            jsonObject.put("network", if (SystemInfo.isWifi(context)) "WIFI" else "MOBILE")
            jsonObject.put("appversion", SystemInfo.getAppVersionName(context))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // A JSONException stops the puts where it happens, so the page receives whatever fields
        // were added before it.
        return jsonObject.toString()
    }

    @JavascriptInterface
    fun getSchemeCanOpen(scheme: String?): Int {
        // Returns 0 for null, empty or strings without "://". Otherwise it returns 1 when at least
        // one activity resolves the VIEW intent built from the string.
        if (TextUtils.isEmpty(scheme) || !scheme!!.contains("://")) return 0
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "ss"))
        val list = context.packageManager.queryIntentActivities(intent, PackageManager.GET_META_DATA)
        return if (list.size > 0) 1 else 0
    }

    @JavascriptInterface
    fun saveBZAlbum(base64: String?) {
        // Quietly ignores empty data and non-Activity hosts.
        if (base64.isNullOrEmpty()) return
        if (context !is Activity) return
        // Moves to the WebView's thread before the permission request and the decode, because the
        // bridge call arrives off the main thread.
        webView.handler.post {
            requestPermission {
                val bitmap = Tools.base64ToBitmap(base64)
                WebViewUtil.savePhoto(
                    bitmap, context as Activity, webView, shareImgName
                )
            } }
    }

    /**
     * 显示分享dialog
     */
    private fun showMenuDialog(shareContent: ShareContent) {
        val bzWebviewBtn = shareContent.bzWebviewBtn
        if (bzWebviewBtn.isNullOrEmpty()) return
        if (context !is Activity) return
        // A dialog appears only when the first character of bzWebviewBtn is '1'. Other values, or
        // an empty string, show nothing.
        if (bzWebviewBtn[0] == '1') {
            // Example for the bits noted below: platforms containing Wechat and QQ on an internal
            // page with isPostForum set give 4|16|1 = 21. A saved picture then adds 2, for 23.
            val sharePlatforms = shareContent.sharePlatforms
            // 1: 发布动态, 2: 保存图片, 4: 微信, 8: 朋友圈, 16: QQ
            val flag = (if (!sharePlatforms.contains(Wechat.NAME)) 0 else 4) or
                    (if (!sharePlatforms.contains(WechatMoments.NAME)) 0 else 8) or
                    (if (!sharePlatforms.contains(QQ.NAME)) 0 else 16) or
                    (if (!Tools.isInternalUrl(webView.url) || !shareContent.isPostForum) 0 else 1)
            val bitmap: Bitmap? = if (!TextUtils.isEmpty(shareContent.picFile)) {
                Tools.base64ToBitmap(shareContent.picFile)
            } else {
                null
            }
            var localLink: String? = null
            if (bitmap != null) {
                // The file path is fixed, so each dialog overwrites the previous picture.
                val shareFile = File(context.filesDir, "cache" + File.separator + "share.png")
                FileUtils.saveBitmap(bitmap, shareFile)
                localLink = shareFile.absolutePath
            }
            val imgLocalLink = localLink
            var finalFlag = flag
            // 只有图片已保存到本地时才提供保存图片
            if (!imgLocalLink.isNullOrEmpty()) {
                // imgLocalLink is non-empty exactly when a bitmap was decoded and saved, so bit 2
                // and the image-sharing branches depend on the same condition.
                finalFlag = finalFlag or 2
            }
            Tools.replaceDialogFragment((context as FragmentActivity).supportFragmentManager,
                BottomShareDialog.newInstance(finalFlag, onResult = { platform: Int ->
                    when (platform) {
                        // Platforms 4, 8 and 16 share the saved local image when there is one.
                        // Otherwise they share the ShareContent itself.
                        4 -> if (imgLocalLink.isNullOrEmpty()) ShareHelper.shareContent(
                            context,
                            listOf(Wechat.NAME),
                            shareContent
                        ) else ShareHelper.shareLink(
                            context, imgLocalLink, listOf(Wechat.NAME), null
                        )

                        8 -> if (imgLocalLink.isNullOrEmpty()) ShareHelper.shareContent(
                            context,
                            listOf(WechatMoments.NAME),
                            shareContent
                        ) else ShareHelper.shareLink(
                            context,
                            imgLocalLink,
                            listOf(WechatMoments.NAME),
                            null
                        )

                        16 -> if (imgLocalLink.isNullOrEmpty()) ShareHelper.shareContent(
                            context,
                            listOf(QQ.NAME),
                            shareContent
                        ) else ShareHelper.shareLink(context, imgLocalLink, listOf(QQ.NAME), null)

                        1 -> {
                            // Posting a trend requires login. With an image it posts that file.
                            // Without one it posts the page URL and title, and does nothing when
                            // the URL is null.
                            checkLoginOrShowRegister(context) {
                                if (!imgLocalLink.isNullOrEmpty()) {
                                    SendTrendsActivity.startWithImages(
                                        context, listOf(
                                            imgLocalLink
                                        )
                                    )
                                } else {
                                    val url = webView.url
                                    if (url != null) {
                                        SendTrendsActivity.startWithLink(
                                            context,
                                            url,
                                            webView.title
                                        )
                                    }
                                }
                            }
                        }

                        // Saving reuses the decoded bitmap and asks for storage permission first.
                        2 -> if (bitmap != null) {
                            requestPermission {
                                WebViewUtil.savePhoto(
                                    bitmap, context as Activity, webView, shareImgName
                                ) }
                        }
                    }
                }), BottomShareDialog::class.java.simpleName)
        }
    }

    private val shareImgName: String
        get() {
            // Built from the current time in milliseconds, so each save gets a new file name.
            return "以静_" + System.currentTimeMillis() + ".jpg"
        }

    @SuppressLint("CheckResult")
    private fun requestPermission(permissionChecked: () -> Unit) {
        if (context !is Activity) return
        // From API 33 (TIRAMISU) the action runs directly, without asking. Older versions ask for
        // external storage read and write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionChecked()
            return
        }
        PermissionFlowHelper.requestInActivity(
            context as FragmentActivity,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
            PermissionFlowHelper.exportTips
        ) { granted: Boolean ->
                if (!granted) return@requestInActivity
                permissionChecked()
            }
    }

    private fun shareAction(shareContent: ShareContent?) {
        // Posted because getJson and the profile callback call this off the main thread, and the
        // WebView's title and url are read here.
        webView.handler.post {
            var content = shareContent
            // A null argument falls back to ShareContent.createDefault. Any of title, content,
            // image and url left empty is then filled from the page title, the page URL or a fixed
            // default image.
            if (content == null) {
                content = ShareContent.createDefault()
            }

            // 未设置的分享内容用网页信息补全
            if (TextUtils.isEmpty(content.title)) content.title = webView.title
            if (TextUtils.isEmpty(content.content)) content.content = webView.title
            if (TextUtils.isEmpty(
                    content.image)) content.image = "https://cdn.app.example/default-share.png"
            if (TextUtils.isEmpty(content.url)) content.url = webView.url

            showMenuDialog(content)
        }
    }

    private fun checkWebView(): Boolean {
        return webView != null
    }

    /**
     * 通过微信登录并绑定
     */
    private fun loginWithWeChat() {
        // A successful login binds the returned token and openid. The other two callbacks post
        // ShareCallback(5) and ShareCallback(4) respectively.
        WechatLoginHelper.login({ token: String, openid: String ->
            bindWeChat(
                token,
                openid
            )
        }, { EventBus.getDefault().post(ShareCallback(5)) }) { EventBus.getDefault().post(ShareCallback(4)) }
    }

    private fun bindWeChat(token: String, openid: String) {
        TServerImpl.bindWeChat(token = token, openid = openid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : LiveDataSingleObserver<WeChatEntity>() {
                override fun onError(errorCode: Int, errorMessage: String?) {
                    super.onError(errorCode, errorMessage)
                    // The failure is still passed to the base handler first, then ShareCallback(4)
                    // is posted.
                    EventBus.getDefault().post(ShareCallback(4))
                }

                override fun onNext(weChatEntity: WeChatEntity) {
                    super.onNext(weChatEntity)
                    EventBus.getDefault().post(ShareCallback(3))
                    // The cached user is marked as WeChat-authorized with the returned nickname
                    // only when one is stored. Without a stored user, only the event is posted.
                    val userInfo = PrefsUtil.getUserInfo()
                    if (userInfo != null) {
                        userInfo.updateWeChatOauth(
                            true,
                            weChatEntity.nickname
                        )
                    }
                }
            })
    }

    /**
     * isShowShareDialog is global and shared by every bridge instance. While it is false, ordinary
     * share payloads are still posted on EventBus but never open a dialog.
     */
    companion object {
        /**
         * 是否显示分享dialog
         */
        var isShowShareDialog: Boolean = true
    }
}
