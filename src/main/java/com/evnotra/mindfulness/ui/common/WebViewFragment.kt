/*
 * Hosts a pull-to-refresh WebView page in a fragment. It takes its url, title and images from the
 * fragment arguments or, failing that, from the host Activity's Intent, then loads the page and
 * can lay it out edge to edge. doBusiness sets things up in a fixed order and onDestroyView tears
 * the WebView down and unregisters from EventBus. ShareContent events and the page's own title and
 * url feed the share data. Tapping the share icon opens a menu whose items come from menuFlags,
 * and that menu can lead to a platform share dialog driven by bit flags.
 */
package com.evnotra.mindfulness.ui.common

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.RefreshWebViewBinding
import app.helper.DimenUtil
import app.helper.StatusBarUtils
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.extension.checkLoginOrShowRegister
import com.evnotra.mindfulness.extension.copyToClipboard
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.extension.nullToEmpty
import com.evnotra.mindfulness.extension.showFragmentToast
import com.evnotra.mindfulness.share.BottomShareDialog
import com.evnotra.mindfulness.share.ShareCallback
import com.evnotra.mindfulness.share.ShareContent
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.together.SendTrendsActivity
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.ShareHelper
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.webview.JsBridge
import com.evnotra.mindfulness.webview.OnWebViewCloseListener
import com.evnotra.mindfulness.webview.SimpleOnWebViewCallBack
import com.evnotra.mindfulness.webview.WebViewUtil
import com.evnotra.mindfulness.widget.WebRefreshHeader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WebViewFragment : BaseViewBindingFragment<RefreshWebViewBinding>() {

    /**
     * 网页跳转、分享用url
     */
    private var url = ""

    /**
     * 自定义标题
     */
    private var title = ""

    /**
     * 网页配图，交给 WebView 的 JsBridge 使用
     */
    private var imgs: Array<String>? = null

    /**
     * 页面是否加载成功
     */
    private var pageLoaded = false

    /**
     * 菜单显示标记，每一位对应 menuList 中的一项
     */
    private var menuFlags: String = "0000"

    /**
     * Order matters: menuFlags character i and showMenuDialog's index checks refer to position i
     * of this list, and index 1 must stay the refresh entry.
     */
    private val menuList: ArrayList<String> by lazy {
        arrayListOf(
            getString(R.string.label_share),
            getString(R.string.refresh),
            getString(R.string.copy_page_url),
            getString(R.string.open_in_browser)
        )
    }

    /**
     * 分享内容数据
     */
    private var shareContent: ShareContent? = null

    override fun getLayoutId() = R.layout.refresh_web_view

    override fun initArguments(arguments: Bundle?) {
        super.initArguments(arguments)
        // Arguments are read first, so values passed here win over Intent extras, because
        // readIntentExtras only looks at the Intent while url is still empty.
        url = arguments?.getString("key_url") ?: ""
        title = arguments?.getString("key_title") ?: ""
    }

    /**
     * readIntentExtras must run before initViews, which shows title, and before
     * setupWebViewCallbacks, which loads url. applyFullScreen reads url last. The register call
     * here is paired with the unregister in onDestroyView.
     */
    override fun doBusiness() {
        EventBus.getDefault().register(this)
        readIntentExtras()
        initViews()
        setupWebViewCallbacks()
        applyFullScreen()
    }

    /**
     * 从 Intent Bundle 中读取页面参数
     */
    private fun readIntentExtras() {
        // Intent extras are used only when no url came through the arguments, and only this path
        // supplies imgs to the page's JsBridge object.
        if (TextUtils.isEmpty(url)) {
            activity?.intent?.let { intent ->
                url = intent.getStringExtra("key_url") ?: ""
                imgs = intent.getStringArrayExtra("key_imgs")
                title = intent.getStringExtra("key_title") ?: ""
                imgs?.let { imgArray -> binding.webView.localObject.setImgs(imgArray) }
            }
        }
    }

    /**
     * 初始化基础 UI 视图
     */
    private fun initViews() {
        binding.titleText.text = title

        binding.refreshLayout.apply {
            // Pull-to-refresh starts disabled. The page turns it on or off later through
            // onRefreshEnable.
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setRefreshHeader(WebRefreshHeader(mContext))
            setOnRefreshListener {
                // Reloads one second after the pull, and only then closes the refresh header.
                Handler().postDelayed({
                    binding.webView.reload()
                    finishRefresh()
                }, 1000)
            }
        }

        binding.iconImage.setOnClickListener(this::onShareClick)

        binding.coverImage.setOnClickListener(this::onClick)
    }

    /**
     * 初始化 WebView 监听器和回调
     */
    private fun setupWebViewCallbacks() {
        binding.webView.addOnWebViewCallBackListener(object : SimpleOnWebViewCallBack() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                Logger.info("onPageFinished: url = $url")
                binding.progressWheel.visibility = View.GONE
                setPageLoaded(true)
                if (binding.webView.title.isNullOrEmpty()) {
                    // 标题为空时，若 Activity 正在结束则调用 finish
                    activity?.apply {
                        if (this.isFinishing) this.finish()
                    }
                }
            }

            override fun onPageStarted(view: WebView, url: String?) {
                super.onPageStarted(view, url)
                binding.progressWheel.visibility = View.VISIBLE
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // 忽略 127.0.0.1 本地连接错误
                if (failingUrl?.contains("127.0.0.1") == true) return
                binding.progressWheel.visibility = View.GONE
                setPageLoaded(false)
            }

            override fun onReceivedTitle(view: WebView, webTitle: String?) {
                super.onReceivedTitle(view, webTitle)
                // A title is skipped when it is blank or is a substring of the current url. For
                // example, when a page reports part of its own address as its title, the existing
                // title text is kept.
                if (!webTitle.isNullOrBlank() && !view.url.orEmpty().contains(webTitle)) {
                    binding.titleText.text = webTitle
                }
            }

            override fun onRefreshEnable(refreshEnable: Boolean) {
                binding.refreshLayout.setEnableRefresh(refreshEnable)
            }

            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?) {
                this@WebViewFragment.filePathCallback = filePathCallback
                // Request code 10 must match the check in onActivityResult. A null chooser params
                // object falls back to an empty Intent.
                activity?.startActivityForResult(fileChooserParams?.createIntent() ?: Intent(), 10)
            }
        })

        binding.webView.setOnWebViewCloseListener(object : OnWebViewCloseListener {
            override fun onWebViewClose() {
                requireActivity().finish()
            }
        })

        // Loading starts only after the callbacks above are attached, so onPageStarted and
        // onPageFinished see the first load.
        binding.webView.loadUrl(url)
    }

    /**
     * 处理带有 fullpage 配置的全面屏布局和背景、颜色适配
     */
    private fun applyFullScreen() {
        try {
            // Styling applies only to internal urls that have a positive fullpage query value. For
            // example, fullpage=2 makes the page edge to edge but keeps the default colours, while
            // fullpage=1 also turns the title and icons black. A non-numeric value throws inside
            // toInt before any view changes, and the catch below swallows it.
            if (!Tools.isInternalUrl(url)) return

            val uri = Uri.parse(url)
            val fullPageValue = uri.getQueryParameter("fullpage")?.toInt() ?: 0
            if (fullPageValue <= 0) return

            // 全面屏铺满状态栏等基础设置（fullpage >= 1 都需要）
            activity?.let { StatusBarUtils.setTransparentStatusBar(it) }

            val statusHeight = DimenUtil.getStatusBarHeight()
            val containerParams = binding.container.layoutParams as ConstraintLayout.LayoutParams
            // When the status bar height reads 0, a 30dp top margin is used instead so the header
            // does not sit under the status bar.
            containerParams.topMargin = if (statusHeight == 0) dipToPx(30f).toInt() else statusHeight

            val spaceParams = binding.spacer.layoutParams as ConstraintLayout.LayoutParams
            // 0 is ConstraintLayout's PARENT_ID, so the spacer is pinned to the top of the parent.
            spaceParams.topToTop = 0

            binding.rootLayout.apply {
                fitsSystemWindows = false
                setBackgroundColor(mContext.getColorCompat(android.R.color.transparent))
            }

            // fullpage=1 时更改标题和按钮图标的颜色
            if (fullPageValue == 1) {
                val color = mContext.getColorCompat(R.color.core_black)
                binding.titleText.setTextColor(color)
                binding.coverImage.setColorFilter(color)
                binding.iconImage.apply {
                    this.setColorFilter(color)
                    this.setImageDrawable(this.context.getDrawableCompat(R.drawable.ic_share_to_black))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds the WebView's pending file request between the chooser launch and onActivityResult.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the file chooser request code is handled. The callback is cleared after one answer
        // so it is never invoked twice.
        if (requestCode != 10) return
        val result: Array<Uri>? = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
        filePathCallback?.onReceiveValue(result)
        filePathCallback = null
    }

    fun onClick(view: View?) {
        if (view?.id == binding.coverImage.id) {
            goBackOrFinish()
        }
    }

    override fun onDestroyView() {
        // The WebView is detached from its parent before it is destroyed. Any exception is caught
        // so that super.onDestroyView and the EventBus unregister still run.
        try {
            (binding.webView.parent as ViewGroup).apply {
                this.removeView(binding.webView)
                binding.webView.removeAllViews()
                binding.webView.visibility = View.GONE
                binding.webView.destroy()
            }
            clearBrowserConfig()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEventMainThread(shareContent: ShareContent) {
        this.shareContent = shareContent
        val bzWebviewBtn = nullToEmpty(shareContent.bzWebviewBtn)

        // A non-empty bzWebviewBtn from the page is used as given. Otherwise "1111" shows all four
        // items, and "0111" hides only share (index 0) for users who have not agreed to the
        // policy.
        menuFlags = if (!TextUtils.isEmpty(bzWebviewBtn)) {
            bzWebviewBtn
        } else if (PrefsUtil.isAgreePolicy) {
            "1111"
        } else {
            "0111"
        }

        binding.iconImage.run {
            // With flags "0000" no menu item exists, so the icon is hidden but keeps its layout
            // space.
            this.visibility = if (menuFlags == "0000") View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * 处理返回：WebView 能后退时后退；
     * 否则页面未拦截离开时执行 onBackAction，拦截时通知 JS。
     */
    fun handleBackAction(onBackAction: () -> Unit) {
        // WebView history comes first. Only at the first page does the page get a chance to
        // intercept through isHookLeave; otherwise the caller's onBackAction runs.
        if (goBackInWebView()) return
        binding.webView.takeIf {
            it.isHookLeave
        }?.run {
            localObject.bzHookLeaveResult()
        } ?: onBackAction.invoke()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(shareCallback: ShareCallback) {
        if (binding.webView != null) {
            Logger.info("onEventMainThread.ShareCallback.status  :${shareCallback.status}")
            // Reports a share result to the page by calling its global setShareStatus function
            // with the status and platform values inserted as written.
            binding.webView.loadUrl("javascript:setShareStatus(" + shareCallback.status + "," + shareCallback.platform + ")")
        }
    }

    fun goBackInWebView(): Boolean {
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            true
        } else {
            false
        }
    }

    private fun copyPageUrl() {
        // Shows a "can't get" toast for non-http pages. The success toast appears only when the
        // clipboard copy reports success.
        if (binding.webView.isHttpUrl()) {
            val webUrl = binding.webView.url
            if (!webUrl.isNullOrEmpty()) {
                /* 将文本内容放到系统剪贴板里。 */
                val isSuccess = mContext.copyToClipboard(nullToEmpty(binding.webView.url))
                if (isSuccess) {
                    showFragmentToast(this, R.string.copy_page_url_success)
                }
            }
        } else {
            showFragmentToast(this, R.string.text_cant_get)
        }
    }

    private fun shareToPlatform(platName: String) {
        // Does nothing when no share content has been prepared yet.
        shareContent?.let {
            ShareHelper.shareContent(context, listOf(platName), it)
        }
    }

    /**
     * Unlike goBackInWebView, this closes the host Activity when there is no history.
     */
    private fun goBackOrFinish() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else activity?.finish()
    }


    fun setPageLoaded(loaded: Boolean) {
        pageLoaded = loaded
    }

    fun setMeditationResult(isFinish: Boolean) {
        binding.webView.localObject.setMeditationResult(isFinish)
    }

    /**
     * Uses reflection to find the static sConfigCallback field on android.webkit.BrowserFrame and
     * sets it to null. If the class or field cannot be found, the exception is printed and
     * ignored.
     */
    private fun clearBrowserConfig() {
        try {
            val frame = Class.forName("android.webkit.BrowserFrame")
            val sConfigCallback = frame.getDeclaredField("sConfigCallback")
            if (sConfigCallback != null) {
                sConfigCallback.isAccessible = true
                sConfigCallback[null] = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun WebView.isHttpUrl(): Boolean {
        val url = nullToEmpty(this.url)
        // This is a substring test, so both http and https urls pass.
        return !TextUtils.isEmpty(url) && url.contains("http")
    }

    private fun openInBrowser() {
        if (binding.webView.isHttpUrl()) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(binding.webView.url)
            startActivity(intent)
        } else {
            showFragmentToast(this, R.string.text_cant_get)
        }
    }

    fun onShareClick(view: View) {
        injectShareScript()
        // The 200 ms delay gives the injected script time to run before prepareShareContent reads
        // shareContent.
        view.postDelayed({
            prepareShareContent()
        }, 200)
    }

    /**
     * 注入 JS：页面有 share 元素时以其内容调用 getJson(..., false)，
     * 否则以默认分享数据调用 getJson(..., true)
     */
    fun injectShareScript() {
        // The flag is reset before every injection. The page then calls getJson with false and the
        // contents of its share element, or with true and the built-in default payload when that
        // element is missing or empty.
        JsBridge.isShowShareDialog = false
        binding.webView.loadUrl("javascript:if(document.getElementById('share')&&document.getElementById('share').innerHTML){window.Crazy.getJson(document.getElementById('share').innerHTML,false);}else{window.Crazy.getJson('{\"type\":\"webShare\",\"shareList\": [\"ShareTypeSinaWeibo\",\"ShareTypeQQSpace\",\"ShareTypeWeixinSession\",\"ShareTypeWeixinTimeline\",\"ShareTypeQQFriend\"],\"content\":\"\",\"url\":\"\",\"title\":\"\",\"description\":\"\",\"image\":\"\"}',true)};")
    }

    /**
     * 准备分享数据，并显示菜单弹窗
     */
    private fun prepareShareContent() {
        // Starts from the last received content or a default one. Each empty field is filled from
        // the WebView's current title or url, or from a fixed image address.
        shareContent = (shareContent ?: ShareContent.createDefault())?.apply {
            if (title.isNullOrEmpty()) title = binding.webView.title
            if (content.isNullOrEmpty()) content = binding.webView.title
            if (image.isNullOrEmpty()) image = "https://cdn.example/2022112517081374480.png"
            if (url.isNullOrEmpty()) url = binding.webView.url
        }
        showMenuDialog()
    }

    private fun showMenuDialog() {
        val menuShowList: ArrayList<String> = ArrayList()
        var refreshText = ""

        // Refresh is held back and added last. For example, "1111" gives share, copy url, open in
        // browser, refresh, and "0111" gives copy url, open in browser, refresh.
        menuFlags.forEachIndexed { index, c ->
            if (c == '1') {
                if (index == 1) {
                    refreshText = menuList[index]
                } else {
                    menuShowList.add(menuList[index])
                }
            }
        }

        if (refreshText.isNotEmpty()) menuShowList.add(refreshText)

        Tools.replaceDialogFragment(
            childFragmentManager,
            CommonBottomListDialogFragment.newInstance(
                "",
                menuShowList,
                { position: Int ->
                    when (menuShowList[position]) {
                        // Clicks are matched by label text, not by position, because the shown
                        // list is filtered and reordered.
                        getString(R.string.label_share) -> showShareDialog()
                        getString(R.string.refresh) -> {
                            binding.webView.reload()
                            // The menu refresh reloads immediately and then calls
                            // WebViewUtil.insertData, unlike pull-to-refresh.
                            WebViewUtil.insertData(context, binding.webView)
                        }
                        getString(R.string.copy_page_url) -> copyPageUrl()
                        getString(R.string.open_in_browser) -> openInBrowser()
                    }
                }
            ),
            "webMenuDialog"
        )
    }

    /**
     * 显示分享列表弹窗
     */
    private fun showShareDialog() {
        val shareList: ArrayList<String> = shareContent?.sharePlatforms ?: arrayListOf()
        // Flag bits are 1 = post, 4 = WeChat, 8 = Moments, 16 = QQ. Both 25 and 29 include bits 1,
        // 8 and 16; 29 also includes 4. Example: a list with WeChat and QQ but no Moments on an
        // internal forum page gives 29 xor 8 = 21, which is post + WeChat + QQ.
        var platformsFlag = if (!shareList.contains(Wechat.NAME)) 25 else 29
        if (!shareList.contains(WechatMoments.NAME)) platformsFlag = platformsFlag xor (1 shl 3)
        if (!shareList.contains(QQ.NAME)) platformsFlag = platformsFlag xor (1 shl 4)
        val isInternal = Tools.isInternalUrl(binding.webView.url)
        val isPostForum = shareContent?.isPostForum ?: false

        // The post option stays only when the page is internal and the content allows forum
        // posting.
        if (!isInternal || !isPostForum) platformsFlag = platformsFlag xor 1

        Tools.replaceDialogFragment(
            childFragmentManager,
            BottomShareDialog.newInstance(
                platformsFlag,
                onResult = { flag: Int ->
                    when (flag) {
                        1 -> checkLoginOrShowRegister(activity) {
                            // Requires login first. It posts the fragment's original url rather
                            // than the WebView's current one, and uses the page title when no
                            // custom title was given.
                            SendTrendsActivity.startWithLink(mContext, url, title.ifEmpty { binding.webView.title })
                        }
                        4 -> shareToPlatform(Wechat.NAME)
                        8 -> shareToPlatform(WechatMoments.NAME)
                        16 -> shareToPlatform(QQ.NAME)
                    }
                }
            ),
            BottomShareDialog::class.java.simpleName
        )
    }

    companion object {
    }
}
