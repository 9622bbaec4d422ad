/*
 * Builds a gallery or camera request, configured by chained setters before one of the request
 * methods is called, and delivers the picked media as LocalMedia items to a single callback. Each
 * request installs a result listener only when the activity implements IActivity, then starts the
 * system picker or camera with this class's request code; the listener filters on that code and
 * RESULT_OK. Gallery results are read from the intent's clip data or single URI, capped at
 * maxSelectNum, and copied into an image_selector folder under the cache directory so each item
 * carries a readable local file path.
 */
package com.evnotra.mindfulness.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.net.Uri
import android.webkit.MimeTypeMap
import com.evnotra.mindfulness.base.interf.IActivity
import com.evnotra.mindfulness.base.interf.OnActivityResultListener
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/**
 * 相册选择：通过系统相册选择图片，选中的图片复制到应用缓存目录后以 LocalMedia 列表回调。
 * 只有实现了 IActivity 的 Activity 才能收到结果（与 PhotoSelector 相同）。
 */
class ImageSelector private constructor(private val activity: Activity) {

    fun interface OnImageSelectCallBack {
        fun onImageSelectCallBack(list: List<LocalMedia>)
    }

    private var callBack: OnImageSelectCallBack? = null
    /**
     * The default is at most 9 items; readResult keeps only the first maxSelectNum URIs, and a
     * value above 1 lets the picker allow multiple selection.
     */
    private var maxSelectNum = 9
    private var isCropEnabled = true
    private var isCompressEnabled = true
    private var isOriginalControl = false

    fun setCallBack(callBack: OnImageSelectCallBack): ImageSelector {
        this.callBack = callBack
        return this
    }

    fun setSingleSelection(single: Boolean): ImageSelector {
        // Passing false leaves the current limit unchanged instead of restoring a multi-item
        // limit.
        if (single) maxSelectNum = 1
        return this
    }

    fun setMaxSelectNum(maxSelectNum: Int): ImageSelector {
        this.maxSelectNum = maxSelectNum
        return this
    }

    fun setCropEnabled(enabled: Boolean): ImageSelector {
        isCropEnabled = enabled
        return this
    }

    fun setCompressEnabled(enabled: Boolean): ImageSelector {
        isCompressEnabled = enabled
        return this
    }

    fun setOriginalControl(enabled: Boolean): ImageSelector {
        isOriginalControl = enabled
        return this
    }

    /**
     * 打开系统相册
     */
    fun requestImageGallery() = requestGallery("image/*")

    /**
     * 打开系统相册选择视频
     */
    fun requestVideoGallery() = requestGallery("video/*")

    private fun requestGallery(mimeType: String) {
        // An activity that is not an IActivity still opens the picker, but no listener is set, so
        // the callback never fires.
        if (activity is IActivity) {
            activity.setOnActivityResultListener(object : OnActivityResultListener {
                override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
                    if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK) return
                    callBack?.onImageSelectCallBack(readResult(intent))
                }
            })
        }
        // The multiple-selection extra only lets the picker offer multi-select; the count limit is
        // applied later in readResult.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType(mimeType)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1)
        try {
            activity.startActivityForResult(intent, REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            // With no app to handle the intent, nothing opens and the callback is never called.
            e.printStackTrace()
        }
    }

    /**
     * 拍照：没有相机权限时先申请；拍到的照片存到缓存目录后回调
     */
    fun requestCameraWithPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Only the permission is requested here; the camera does not open until this method is
            // called again after it is granted.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CODE_CAMERA)
            return
        }
        if (activity is IActivity) {
            activity.setOnActivityResultListener(object : OnActivityResultListener {
                override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
                    if (requestCode != REQUEST_CODE_CAMERA || resultCode != Activity.RESULT_OK) return
                    // Without an output location the camera app returns only a small bitmap in the
                    // "data" extra; if it is missing, the result ends silently.
                    val bitmap = intent?.extras?.get("data") as? Bitmap ?: return
                    // The JPEG is named by the current millisecond timestamp and written at
                    // quality 90; path and realPath both point at it.
                    val file = File(File(activity.cacheDir, CACHE_DIR).apply { mkdirs() }, "${System.currentTimeMillis()}.jpg")
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                    callBack?.onImageSelectCallBack(listOf(LocalMedia().apply {
                        path = file.path
                        realPath = file.path
                    }))
                }
            })
        }
        try {
            activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun readResult(intent: Intent?): List<LocalMedia> {
        intent ?: return emptyList()
        val uris = mutableListOf<Uri>()
        val clipData = intent.clipData
        // Multi-select pickers fill clipData; a single pick arrives only as intent.data.
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) {
                clipData.getItemAt(i).uri?.let { uris.add(it) }
            }
        } else {
            intent.data?.let { uris.add(it) }
        }
        // Example: 12 URIs with a limit of 9 keep the first 9. A copy that fails drops its item,
        // so the list can be shorter, but index still counts skipped items, which keeps file names
        // distinct within one timestamp.
        return uris.take(maxSelectNum).mapIndexedNotNull { index, uri ->
            val file = copyToCache(uri, index) ?: return@mapIndexedNotNull null
            LocalMedia().apply {
                path = uri.toString()
                realPath = file.path
            }
        }
    }

    /**
     * 把选中的图片复制到缓存目录，回调中的路径都是可以直接读取的本地文件
     */
    private fun copyToCache(uri: Uri, index: Int): File? {
        // A file URI, or a bare path with no scheme, is used in place when the file exists;
        // nothing is copied.
        if (uri.scheme == null || uri.scheme == "file") {
            return uri.path?.let { File(it) }?.takeIf { it.exists() }
        }
        return try {
            val dir = File(activity.cacheDir, CACHE_DIR).apply { mkdirs() }
            // An unknown MIME type falls back to the jpg extension.
            val extension = MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(activity.contentResolver.getType(uri)) ?: "jpg"
            val file = File(dir, "${System.currentTimeMillis()}_$index.$extension")
            // A null stream from the resolver yields null.
            activity.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            } ?: return null
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        private const val REQUEST_CODE = 188
        private const val REQUEST_CODE_CAMERA = 909
        private const val CACHE_DIR = "image_selector"

        @JvmStatic
        fun create(activity: Activity) = ImageSelector(activity)

        /**
         * 选中图片的本地路径
         */
        @JvmStatic
        fun extractPaths(list: List<LocalMedia>?): List<String> =
            list.orEmpty().mapNotNull { it.availablePath }

        @JvmStatic
        fun getFilesByPath(list: List<LocalMedia>?): List<String> = extractPaths(list)
    }
}
