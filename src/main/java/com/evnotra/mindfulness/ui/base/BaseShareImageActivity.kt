/*
 * Base for an activity that opens the share bottom sheet and turns each chosen type into an action
 * on a screenshot of a view the subclass supplies. doBusiness shows the dialog; its result
 * callback routes to saving to the gallery, writing a file for a platform share, or writing a file
 * handed to onImageReady, and dismissing the dialog finishes the activity. Each action passes
 * first through withStoragePermission and then through withScreenshot, which captures the view
 * once and reuses that bitmap unless needsRecapture returns true. The cached bitmap is shared by
 * all actions and recycled in onDestroy.
 */
package com.evnotra.mindfulness.ui.base

import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.viewbinding.ViewBinding
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.checkLoginAndRun
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.share.BottomShareDialog
import com.evnotra.mindfulness.util.PermissionFlowHelper
import com.evnotra.mindfulness.util.PushManager
import com.evnotra.mindfulness.util.ShareHelper
import com.evnotra.mindfulness.util.Tools
import app.helper.FileUtils
import java.io.File
import java.util.HashMap

abstract class BaseShareImageActivity<VB : ViewBinding> : BaseViewBindingActivity<VB>() {

    protected lateinit var shareDialog: BottomShareDialog
    /**
     * Null until the first action needs it; replaced whenever needsRecapture returns true.
     */
    private var screenshot: Bitmap? = null

    /** 截图后执行 [block]；子类可覆写 [needsRecapture] 决定是否重新截图 */
    private fun withScreenshot(block: () -> Unit) {
        try {
            if (screenshot == null || needsRecapture()) {
                val view = getShareView()
                // Without a view nothing is captured and block never runs.
                if (view == null) {
                    showToastText(this@BaseShareImageActivity, "出错了！")
                    return
                }
                screenshot = Tools.captureViewBitmap(view, getScreenshotScale())
            }
            block()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            showToastText(this@BaseShareImageActivity, "图片过大，无法保存")
        }
    }

    /** 获取存储权限（Android 13 及以上跳过）后执行 [action] */
    private fun withStoragePermission(action: () -> Unit) {
        // On API 33 and up the action runs at once without a request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            action()
        } else {
            PermissionFlowHelper.requestInActivity(
                this,
                arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PermissionFlowHelper.exportTips
            ) { allowed ->
                if (allowed) {
                    // When the request is refused, neither the action nor PushManager.initPush
                    // runs.
                    action()
                    PushManager.initPush()
                }
            }
        }
    }

    /** 待分享的截图 View，由子类提供 */
    abstract fun getShareView(): View?

    /** 截图时传入的参数，默认 1 */
    protected open fun getScreenshotScale(): Int = 1

    /** 保存/缓存文件名 */
    abstract fun getShareFileName(): String

    /** 创建分享弹窗 */
    protected open fun createShareDialog(): BottomShareDialog {
        // touchOutside true keeps the sheet open after each choice, so several actions can run one
        // after another; only dismissing it ends the activity through finish.
        return BottomShareDialog.newInstance(
            showType = getShareDialogFlags(),
            touchOutside = true,
            onResult = { type ->
                when (type) {
                    1 -> shareToTrends()
                    2 -> saveToAlbum()
                    4 -> shareToPlatform(Wechat.NAME)
                    8 -> shareToPlatform(WechatMoments.NAME)
                    16 -> shareToPlatform(QQ.NAME)
                }
            },
            onDismiss = {
                finish()
            }
        )
    }

    /** BottomShareDialog 的 showType 位掩码，默认 31 */
    protected open fun getShareDialogFlags(): Int = 0x1F

    /** 图片已缓存到本地后回调，默认不处理 */
    protected open fun onImageReady(imgPath: String) {}

    /** 判断是否需要重新截图，默认 false */
    protected open fun needsRecapture(): Boolean = false

    override fun doBusiness() {
        shareDialog = createShareDialog()
        // The dialog stays in shareDialog so subclasses can reach it after it is shown.
        Tools.replaceDialogFragment(supportFragmentManager, shareDialog, "BottomShareDialog")
    }

    protected fun saveToAlbum() {
        withStoragePermission {
            withScreenshot {
                // screenshot is the bitmap that withScreenshot just made or reused, and the name
                // comes from the subclass.
                if (Tools.saveImageToGallery(this, screenshot, getShareFileName())) {
                    showToastText(this, getString(R.string.save_successfully))
                } else {
                    showToastText(this, getString(R.string.save_fail))
                }
            }
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so that this close uses no enter animation and the bottom-out
        // exit animation.
        overridePendingTransition(0, R.anim.anim_dialog_out_bottom)
    }

    protected fun shareToPlatform(platformName: String) {
        withStoragePermission {
            withScreenshot {
                // App-specific pictures directory; mkdir runs only when the path is known but not
                // yet on disk.
                val fileDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                if (fileDir != null && !fileDir.exists()) fileDir.mkdir()
                // Same name as the gallery save, taken from getShareFileName.
                val thumb = File(fileDir, getShareFileName())
                if (FileUtils.saveBitmap(screenshot, thumb)) {
                    val filePath = thumb.absolutePath
                    ShareHelper.shareLink(
                        this,
                        filePath,
                        listOf(platformName),
                        object : PlatformActionListener {
                            // The temporary file is deleted however the share ends: cancel,
                            // complete or error.
                            override fun onCancel(platform: Platform?, action: Int) {
                                FileUtils.deleteFileReturnSize(thumb)
                            }

                            override fun onComplete(
                                platformType: Platform?,
                                action: Int,
                                map: HashMap<String, Any>?,
                            ) {
                                FileUtils.deleteFileReturnSize(thumb)
                            }

                            override fun onError(
                                platform: Platform?,
                                action: Int,
                                throwable: Throwable?,
                            ) {
                                throwable?.printStackTrace()
                                FileUtils.deleteFileReturnSize(thumb)
                                showToastText(
                                    this@BaseShareImageActivity,
                                    getString(R.string.share_long_image_failed)
                                )
                            }
                        }
                    )
                } else {
                    // A failed write skips the share and shows the same failure text as a share
                    // error.
                    showToastText(this, getString(R.string.share_long_image_failed))
                }
            }
        }
    }

    protected fun shareToTrends() {
        // The login check wraps the permission and capture steps, so they run only inside it.
        checkLoginAndRun(this) {
            withStoragePermission {
                withScreenshot {
                    val imgCache = getExternalFilesDir("screenshotCache")
                    // Example: with a cache dir of /x/screenshotCache, the file becomes
                    // /x/screenshotCache/Share/share_<millis>.jpg; the millisecond stamp gives
                    // each save its own name, and nothing here deletes the file.
                    val filePath = imgCache?.absolutePath + File.separator + "Share"
                    val image = File(filePath, "share_${System.currentTimeMillis()}.jpg")
                    val ok = FileUtils.saveBitmap(screenshot, image)
                    if (ok) {
                        // Only a successful write reaches the subclass; a failed write gives no
                        // message.
                        onImageReady(image.path)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Recycled before super; no action may use screenshot after this.
        screenshot?.recycle()
        super.onDestroy()
    }
}
