/*
 * Gathers static helpers that the rest of the app calls through @JvmStatic entry points, many of
 * them plain aliases that forward to one implementation, such as the several dialog and divider
 * names. Dialog helpers funnel into commitShow, media saving into insertIntoMediaStore, and
 * divider helpers into ColorDividerDecoration. The rest are independent one-shot utilities for
 * images, video merging, assets, device and process queries, URLs and WeChat mini programs. Apart
 * from constants the object keeps no state; login state and server environment come from PrefsUtil
 * and ApiUrls.
 */
package com.evnotra.mindfulness.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.MediaStore
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.helper.FileUtils
import app.helper.NetworkUtils
import app.helper.SystemInfo
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.https.ApiUrls
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import jp.wasabeef.glide.transformations.internal.FastBlur
import jp.wasabeef.glide.transformations.internal.RSBlur
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Calendar
import java.util.Locale

/**
 * 通用工具：弹窗、登录状态、列表分割线、相册保存、设备与应用信息、微信小程序等
 */
object Tools {

    /** 微信开放平台 AppID（与微信支付同一个） */
    private const val WX_APP_ID = "YOUR_WX_APP_ID"

    /** Longest edge of a thumbnail, in px (Qiniu image processing). */
    private const val THUMBNAIL_SIZE = 400

    //region -------------------------- 弹窗 --------------------------

    /**
     * Shows [dialog] in one transaction. After onSaveInstanceState the dialog is still added, with
     * the state loss allowed; a destroyed manager shows nothing.
     */
    private fun commitShow(fm: FragmentManager, dialog: DialogFragment, tag: String?, old: androidx.fragment.app.Fragment?) {
        // Returning when the dialog is already added stops a second show of the same instance,
        // which FragmentManager would reject.
        if (fm.isDestroyed || dialog.isAdded) return
        val transaction = fm.beginTransaction()
        // Removing the old fragment in the same transaction as the add makes the swap a single
        // commit; old is skipped when it is the dialog itself.
        if (old != null && old !== dialog) transaction.remove(old)
        // After onSaveInstanceState a normal commit throws, so the dialog is added with
        // commitAllowingStateLoss; otherwise show(transaction, tag) adds and commits it.
        if (fm.isStateSaved) {
            transaction.add(dialog, tag).commitAllowingStateLoss()
        } else {
            dialog.show(transaction, tag)
        }
    }

    /** 替换显示：先移除同 tag 的旧弹窗，再显示新的 */
    @JvmStatic
    fun replaceDialogFragment(fm: FragmentManager, dialog: DialogFragment, tag: String?) {
        if (fm.isDestroyed) return
        // Whatever fragment holds the tag now is passed as old and replaced.
        commitShow(fm, dialog, tag, fm.findFragmentByTag(tag))
    }

    @JvmStatic
    fun replaceDialogByTag(fm: FragmentManager, dialog: DialogFragment, tag: String?) {
        replaceDialogFragment(fm, dialog, tag)
    }

    /** 显示弹窗：同 tag 的弹窗正在显示时不再叠加一个 */
    @JvmStatic
    fun showDialogFragment(fm: FragmentManager, dialog: DialogFragment, tag: String?) {
        // Any fragment already under this tag, dialog or not, blocks the new one; nothing is
        // queued to show later.
        if (fm.isDestroyed || fm.findFragmentByTag(tag) != null) return
        commitShow(fm, dialog, tag, null)
    }

    @JvmStatic
    fun showDialogFragment(activity: FragmentActivity, dialog: DialogFragment, tag: String?) {
        showDialogFragment(activity.supportFragmentManager, dialog, tag)
    }

    @JvmStatic
    fun showDialog(fm: FragmentManager, dialog: DialogFragment, tag: String?) {
        showDialogFragment(fm, dialog, tag)
    }

    @JvmStatic
    fun showDialog(activity: FragmentActivity, dialog: DialogFragment, tag: String?) {
        showDialogFragment(activity.supportFragmentManager, dialog, tag)
    }

    /** 状态保存后或页面销毁时调用也不会抛异常 */
    @JvmStatic
    fun safeShowDialog(fm: FragmentManager, dialog: DialogFragment, tag: String?) {
        // The safety comes from the isDestroyed and isStateSaved checks that every show helper
        // shares, not from anything extra here.
        showDialogFragment(fm, dialog, tag)
    }

    //endregion

    //region -------------------------- 登录状态 --------------------------

    /**
     * 是否已登录（非游客）：存有 access token，且不是游客账号
     */
    @JvmStatic
    fun hasPendingData(): Boolean = !PrefsUtil.AccessToken.isNullOrEmpty() && !PrefsUtil.isVisitor

    @JvmStatic
    fun isLoggedIn(): Boolean = hasPendingData()

    @JvmStatic
    fun isLogin(): Boolean = hasPendingData()

    /** 清空用户数据（设备数据由 PrefsUtil.clearMachineData 另行清除） */
    @JvmStatic
    fun clearPreferences() {
        PrefsUtil.clearAllData()
    }

    /** 当前服务器环境名：1 office、2 online、3 product，其他值按 office */
    @JvmStatic
    fun getServerEnvName(): String = when (ApiUrls.environment) {
        2 -> "online"
        3 -> "product"
        else -> "office"
    }

    /** 是否为本应用自己的页面（office / online / product 三套域名及其子域名） */
    @JvmStatic
    fun isInternalUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        // Hosts are lowercased before matching; a URL with no host, such as a relative path, is
        // not internal.
        val host = Uri.parse(url).host?.lowercase(Locale.US) ?: return false
        val domains = arrayOf(ApiUrls.officeDomain, ApiUrls.onlineDomain, ApiUrls.productDomain)
        // The dot before the suffix stops look-alike hosts: with domain x.com, m.x.com matches
        // while notx.com does not.
        return domains.any { host == it || host.endsWith(".$it") }
    }

    //endregion

    //region -------------------------- 列表分割线 --------------------------

    /**
     * A [size] px gap after every item but the last (below it when [orientation] is
     * RecyclerView.VERTICAL, to its right when HORIZONTAL), filled with [color]; color 0 leaves it
     * transparent.
     */
    private class ColorDividerDecoration(
        color: Int,
        private val size: Int,
        private val orientation: Int
    ) : RecyclerView.ItemDecoration() {
        /**
         * Color 0 has alpha 0, which onDraw uses to skip drawing and leave only the gap.
         */
        private val paint = Paint().apply {
            style = Paint.Style.FILL
            this.color = color
        }

        private fun hasDivider(view: View, parent: RecyclerView): Boolean {
            val position = parent.getChildAdapterPosition(view)
            val count = parent.adapter?.itemCount ?: 0
            // A view being removed reports NO_POSITION and gets no divider; the last adapter item
            // never gets one either.
            return position != RecyclerView.NO_POSITION && position < count - 1
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (!hasDivider(view, parent)) {
                outRect.set(0, 0, 0, 0)
            } else if (orientation == RecyclerView.VERTICAL) {
                // Any orientation value other than VERTICAL puts the gap to the right.
                outRect.set(0, 0, 0, size)
            } else {
                outRect.set(0, 0, size, 0)
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            if (paint.alpha == 0 || size <= 0) return
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (!hasDivider(child, parent)) continue
                val params = child.layoutParams as RecyclerView.LayoutParams
                if (orientation == RecyclerView.VERTICAL) {
                    // Adding translationY keeps the bar attached to its item while the item
                    // animates; the bar spans the list width inside its padding.
                    val top = child.bottom + params.bottomMargin + Math.round(child.translationY)
                    c.drawRect(
                        parent.paddingLeft.toFloat(), top.toFloat(),
                        (parent.width - parent.paddingRight).toFloat(), (top + size).toFloat(), paint
                    )
                } else {
                    // The horizontal case mirrors the vertical one, using the right edge,
                    // rightMargin and translationX, and spans the list height inside its padding.
                    val left = child.right + params.rightMargin + Math.round(child.translationX)
                    c.drawRect(
                        left.toFloat(), parent.paddingTop.toFloat(),
                        (left + size).toFloat(), (parent.height - parent.paddingBottom).toFloat(), paint
                    )
                }
            }
        }
    }

    /**
     * 列表分割线
     * @param color 分割线颜色，0 为透明（只留间距）
     * @param size 粗细 px
     * @param orientation RecyclerView.VERTICAL(1) 或 HORIZONTAL(0)
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun createRecyclerDivider(context: Context?, color: Int, size: Int, orientation: Int): RecyclerView.ItemDecoration =
        ColorDividerDecoration(color, size, orientation)

    @JvmStatic
    fun createItemDecoration(context: Context?, color: Int, size: Int, orientation: Int): RecyclerView.ItemDecoration =
        createRecyclerDivider(context, color, size, orientation)

    /** LRecyclerView 列表的分割线 */
    @JvmStatic
    fun getLDivider(context: Context?, color: Int, size: Int, orientation: Int): RecyclerView.ItemDecoration =
        createRecyclerDivider(context, color, size, orientation)

    /**
     * 横向列表间距：第一项左侧 [start]，相邻两项之间 [between]，最后一项右侧 [end]（px）
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getSpaceItemDecoration(context: Context?, start: Int, between: Int, end: Int): RecyclerView.ItemDecoration =
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) return
                val last = (parent.adapter?.itemCount ?: 0) - 1
                // Example with start 16, between 8, end 16 and three items: item 0 gets left 16
                // and right 8, item 1 left 0 and right 8, item 2 left 0 and right 16. A single
                // item gets start and end.
                outRect.left = if (position == 0) start else 0
                outRect.right = if (position == last) end else between
            }
        }

    //endregion

    //region -------------------------- 图片与视频 --------------------------

    /**
     * 保存图片到系统相册。文件名以 .png 结尾存 PNG，否则存 JPEG。
     * @return 是否保存成功
     */
    @JvmStatic
    fun saveImageToGallery(context: Context, bitmap: Bitmap?, fileName: String): Boolean {
        if (bitmap == null || bitmap.isRecycled) return false
        // The extension is checked case-insensitively, so .PNG also saves as PNG.
        val isPng = fileName.lowercase(Locale.US).endsWith(".png")
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, if (isPng) "image/png" else "image/jpeg")
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        }
        // Quality 100 is ignored for PNG, which is lossless; the Boolean from compress becomes the
        // write result.
        return insertIntoMediaStore(
            context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values, Environment.DIRECTORY_PICTURES, fileName
        ) { out ->
            bitmap.compress(if (isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, out)
        }
    }

    /**
     * 保存本地视频到系统相册
     * @param path 本地视频路径（可带 file:// 前缀）
     * @param duration 时长 ms
     */
    @JvmStatic
    fun saveVideoToGallery(context: Context, path: String?, displayName: String, duration: Long): Boolean {
        if (path.isNullOrEmpty()) return false
        // A file: URI is turned into its path; if parsing yields no path, the string is used as
        // given.
        val source = File(if (path.startsWith("file:")) Uri.parse(path).path ?: path else path)
        if (!source.isFile) return false
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis())
            // A non-positive duration leaves the column unset.
            if (duration > 0) put(MediaStore.Video.Media.DURATION, duration)
        }
        return insertIntoMediaStore(
            context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, Environment.DIRECTORY_MOVIES, displayName
        ) { out ->
            FileInputStream(source).use { it.copyTo(out) }
            // The copy throws on failure, so reaching this line means the whole file was written.
            true
        }
    }

    /**
     * Inserts a MediaStore row and writes its content. From Android 10 the row is pending while
     * written, under [directory]; before that it names a file in the public [directory]. A failed
     * write removes the row.
     */
    private fun insertIntoMediaStore(
        context: Context,
        collection: Uri,
        values: ContentValues,
        directory: String,
        fileName: String,
        write: (java.io.OutputStream) -> Boolean
    ): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, directory)
            // IS_PENDING 1 hides the row from other apps until the write finishes and it is reset
            // to 0 below.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
        } else {
            @Suppress("DEPRECATION")
            val dir = Environment.getExternalStoragePublicDirectory(directory)
            // The public directory must exist before MediaStore can create a file in it through
            // the DATA column.
            if (!dir.exists()) dir.mkdirs()
            @Suppress("DEPRECATION")
            values.put(MediaStore.MediaColumns.DATA, File(dir, fileName).absolutePath)
        }
        val resolver = context.contentResolver
        // An insert that throws or returns null yields false, with nothing to clean up.
        val uri = try {
            resolver.insert(collection, values)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return false
        return try {
            // use returns the writer's Boolean; a null stream counts as a failed write.
            val written = resolver.openOutputStream(uri)?.use(write) ?: false
            if (!written) {
                // Deleting the row keeps an empty or partial entry out of the gallery.
                resolver.delete(uri, null, null)
                return false
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Clearing IS_PENDING publishes the finished item to other apps.
                resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            resolver.delete(uri, null, null)
            false
        }
    }

    /** 按文件扩展名（.jpg/.png）以 [quality] 写入 [file] */
    @JvmStatic
    fun saveBitmapToFile(bitmap: Bitmap?, file: File, quality: Int): Boolean =
        FileUtils.saveBitmapWithQuality(bitmap, file, quality)

    /**
     * 截取 View 的内容，宽高放大 [scale] 倍。未布局的 View 先按内容测量布局。
     */
    @JvmStatic
    fun captureViewBitmap(view: View, scale: Int): Bitmap {
        if (view.width <= 0 || view.height <= 0) {
            // UNSPECIFIED lets the view take its natural size; a view that still measures to 0
            // yields a 1×1 bitmap below.
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(spec, spec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        // Example: a 200×100 view at scale 2 gives a 400×200 bitmap, and the matching canvas scale
        // makes the view fill it; a scale of 0 or below is treated as 1.
        val factor = scale.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(
            (view.width * factor).coerceAtLeast(1), (view.height * factor).coerceAtLeast(1), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.scale(factor.toFloat(), factor.toFloat())
        view.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun viewShot(view: View, scale: Int): Bitmap = captureViewBitmap(view, scale)

    /**
     * 高斯模糊（RenderScript，不可用时用 FastBlur），返回新图，原图不变
     */
    @JvmStatic
    fun blurBitmap(bitmap: Bitmap, radius: Int, context: Context): Bitmap {
        // Both blur paths work on this mutable ARGB_8888 copy.
        val copy = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        // RenderScript can fail at runtime, or with a LinkageError where its classes cannot be
        // linked; either way FastBlur runs on the same copy.
        return try {
            RSBlur.blur(context, copy, radius)
        } catch (e: RuntimeException) {
            FastBlur.blur(copy, radius, true)
        } catch (e: LinkageError) {
            FastBlur.blur(copy, radius, true)
        }
    }

    /**
     * 压缩图片：降低 JPEG 质量直到不超过 [maxSize] KB（质量最低 10）
     */
    @JvmStatic
    fun compressBitmap(bitmap: Bitmap, maxSize: Int): Bitmap {
        val out = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        // Integer KB division rounds down, so 200.9 KB passes a limit of 200. Example: 500 KB at
        // quality 100 with a limit of 200 retries at 90, 80 and so on, stopping at the first fit
        // or at quality 10, which can still be over the limit.
        while (out.size() / 1024 > maxSize && quality > 10) {
            out.reset()
            quality -= 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        }
        val bytes = out.toByteArray()
        // The result is the decoded JPEG; if decoding fails, the original bitmap is returned
        // unchanged.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: bitmap
    }

    /** base64（可带 data:image/...;base64, 前缀）转 Bitmap，无法解码时为 null */
    @JvmStatic
    fun base64ToBitmap(base64: String?): Bitmap? {
        if (base64.isNullOrEmpty()) return null
        // Only the text after the first comma of a data: URI is decoded.
        val data = if (base64.startsWith("data:")) base64.substringAfter(",") else base64
        return try {
            // Malformed base64 makes Base64.decode throw IllegalArgumentException, while bytes
            // that are not an image make decodeByteArray return null.
            val bytes = Base64.decode(data, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * 缩略图地址：网络图片加七牛图片处理参数（长边不超过 THUMBNAIL_SIZE），本地路径或已带处理参数的原样返回
     */
    @JvmStatic
    fun getThumbnailUrl(url: String): String {
        if (!url.startsWith("http://") && !url.startsWith("https://")) return url
        if (url.contains("imageView2") || url.contains("imageMogr2")) return url
        // Example: a URL with no query gets ?imageView2/2/w/400/h/400 appended; one that already
        // has a ? gets & plus the same parameters.
        return url + (if (url.contains("?")) "&" else "?") + "imageView2/2/w/$THUMBNAIL_SIZE/h/$THUMBNAIL_SIZE"
    }

    @JvmStatic
    fun toThumbnailUrl(url: String?): String? = url?.let { getThumbnailUrl(it) }

    /**
     * 按顺序拼接多段 mp4（轨道格式取第一段），写到 [outPath]
     */
    @JvmStatic
    fun mergeVideos(paths: List<String>, outPath: String): Boolean {
        // Missing, empty or directory inputs are skipped, and so is outPath itself, so the output
        // is never one of its own sources.
        val sources = paths.filter { File(it).isFile && File(it).length() > 0 && it != outPath }
        if (sources.isEmpty()) return false
        var muxer: MediaMuxer? = null
        try {
            muxer = MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            var videoTrack = -1
            var audioTrack = -1
            // The sample buffer starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE of the
            // first source, since one buffer is reused for every sample of every segment.
            var maxInputSize = 1024 * 1024
            val first = MediaExtractor()
            try {
                first.setDataSource(sources[0])
                for (i in 0 until first.trackCount) {
                    val format = first.getTrackFormat(i)
                    val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        maxInputSize = maxOf(maxInputSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                    }
                    // Only the first video track and the first audio track of the first source
                    // become output tracks; later sources reuse those formats.
                    if (mime.startsWith("video/") && videoTrack < 0) {
                        videoTrack = muxer.addTrack(format)
                    } else if (mime.startsWith("audio/") && audioTrack < 0) {
                        audioTrack = muxer.addTrack(format)
                    }
                }
            } finally {
                first.release()
            }
            // A first source with neither kind of track returns false before the muxer starts.
            if (videoTrack < 0 && audioTrack < 0) return false
            // start() must come after every addTrack, which is why tracks are taken from the first
            // source before any sample is read.
            muxer.start()

            val buffer = ByteBuffer.allocate(maxInputSize)
            val info = MediaCodec.BufferInfo()
            var offsetUs = 0L
            // Example: if the first segment's last sample is at 4,966,667 µs, the second segment
            // starts at offset 5,000,000 µs.
            for (path in sources) {
                val extractor = MediaExtractor()
                var lastUs = 0L
                try {
                    extractor.setDataSource(path)
                    for (i in 0 until extractor.trackCount) {
                        val mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME) ?: continue
                        // Tracks of later segments are matched to output tracks by MIME prefix
                        // only; other kinds, and any kind the first source lacked, are skipped.
                        val target = when {
                            mime.startsWith("video/") -> videoTrack
                            mime.startsWith("audio/") -> audioTrack
                            else -> -1
                        }
                        if (target < 0) continue
                        // Selecting one track at a time makes readSampleData return only that
                        // track's samples, until a negative size marks its end.
                        extractor.selectTrack(i)
                        while (true) {
                            val size = extractor.readSampleData(buffer, 0)
                            if (size < 0) break
                            // Sync samples are marked as key frames so the output keeps its seek
                            // points.
                            val flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) {
                                MediaCodec.BUFFER_FLAG_KEY_FRAME
                            } else 0
                            // Shifting each sample's time by offsetUs plays the segments back to
                            // back instead of having each start from zero.
                            info.set(0, size, offsetUs + extractor.sampleTime, flags)
                            muxer.writeSampleData(target, buffer, info)
                            // lastUs keeps the latest sample time across all tracks of this
                            // segment.
                            lastUs = maxOf(lastUs, extractor.sampleTime)
                            extractor.advance()
                        }
                        // Unselecting before the next track keeps the read loop from mixing
                        // samples of two tracks.
                        extractor.unselectTrack(i)
                    }
                } finally {
                    extractor.release()
                }
                // The next segment starts one frame (at 30 fps) after this one's last sample.
                offsetUs += lastUs + 33_333L
            }
            muxer.stop()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including a source the extractor cannot open, fails the whole merge.
            return false
        } finally {
            // release() also stops a muxer that was started.
            muxer?.release()
        }
    }

    //endregion

    //region -------------------------- 文件与 assets --------------------------

    /** 删除文件或整个目录（含子目录） */
    @JvmStatic
    fun deleteRecursively(file: File): Boolean = file.deleteRecursively()

    /** 读取 assets 文本文件，失败为 null */
    @JvmStatic
    fun readAssetFile(context: Context, fileName: String): String? = try {
        // The whole asset is read into memory as text, using Kotlin's default UTF-8.
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }

    /**
     * 复制 assets 文件到 getExternalFilesDir("assets")/[fileName]，返回目标文件，失败为 null
     */
    @JvmStatic
    fun copyAssetFile(context: Context, fileName: String): File? {
        // When external storage is unavailable, getExternalFilesDir gives null and so does this
        // method.
        val dir = context.getExternalFilesDir("assets") ?: return null
        val target = File(dir, fileName)
        return try {
            // Creating parent folders lets fileName include subfolders that mirror the asset path.
            target.parentFile?.mkdirs()
            context.assets.open(fileName).use { input ->
                target.outputStream().use { input.copyTo(it) }
            }
            target
        } catch (e: IOException) {
            e.printStackTrace()
            // A partial copy is deleted so copyAssetToExternal never treats it as complete.
            target.delete()
            null
        }
    }

    /** 同 copyAssetFile，目标文件已存在时不再复制 */
    @JvmStatic
    fun copyAssetToExternal(context: Context, fileName: String): File? {
        val dir = context.getExternalFilesDir("assets") ?: return null
        val target = File(dir, fileName)
        // Any non-empty existing file is reused as is, even if the packaged asset has changed.
        if (target.isFile && target.length() > 0) return target
        return copyAssetFile(context, fileName)
    }

    //endregion

    //region -------------------------- 设备与应用 --------------------------

    @JvmStatic
    fun isHuawei(): Boolean = "HUAWEI".equals(Build.MANUFACTURER, ignoreCase = true)

    /**
     * Both the manufacturer check and an exact, case-insensitive model string must match.
     */
    @JvmStatic
    fun isXiaomiMi8(): Boolean = SystemInfo.isXiaomi() && "MI 8".equals(Build.MODEL, ignoreCase = true)

    /** 不生成冥想视频的机型：视频由截图合成，而小米 8 上截图关闭 */
    @JvmStatic
    fun isVideoUnsupported(): Boolean = isXiaomiMi8()

    /** 电池优化（忽略电池优化白名单）从 Android 6.0 起才有 */
    @JvmStatic
    fun isShowBatteryOptimise(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /**
     * Uses the application context, so callers need no context of their own.
     */
    @JvmStatic
    fun isNetworkAvailable(): Boolean = NetworkUtils.isConnected(MindfulnessApplication.mContext)

    @JvmStatic
    fun isAppInForeground(context: Context): Boolean = SystemInfo.isAppInForeground(context)

    /** 把本应用的任务栈移到前台 */
    @JvmStatic
    fun bringAppToFront(context: Context) {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the first of this app's own tasks is moved to the front; with no task,
            // nothing happens.
            am.appTasks.firstOrNull()?.moveToFront()
        } else {
            // Before API 23 the running task list is searched, up to 100 entries, for one whose
            // top activity belongs to this package.
            @Suppress("DEPRECATION")
            am.getRunningTasks(100)
                .firstOrNull { it.topActivity?.packageName == context.packageName }
                ?.let { am.moveTaskToFront(it.id, 0) }
        }
    }

    /** 是否为主进程（进程名等于包名） */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        // Application.getProcessName exists from API 28; on earlier versions, or when it returns
        // null, the name is looked up by this pid among the running processes.
        var name: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else null
        if (name == null) {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val pid = Process.myPid()
            name = am?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
        }
        // A process with its own name, such as package:suffix, does not equal the package name and
        // counts as not main; an unknown name also counts as not main.
        return context.packageName == name
    }

    @JvmStatic
    fun isServiceRunning(context: Context?, className: String): Boolean {
        // Matching is by service class name only; a null context or a missing ActivityManager
        // gives false.
        val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        @Suppress("DEPRECATION")
        return am.getRunningServices(Int.MAX_VALUE).any { it.service.className == className }
    }

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
        // Only the throw matters: a return from getPackageInfo means installed, and
        // NameNotFoundException means not.
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = isPackageInstalled(context, packageName)

    /**
     * 应用签名证书的 SHA-1，大写十六进制，每个字节后跟冒号，如 "14:2A:…:45:"；取不到为 ""
     */
    @JvmStatic
    fun getSignatureSha1(context: Context): String {
        val signatures: Array<Signature>? = try {
            val pm = context.packageManager
            // From API 28 the signers come from SigningInfo, and before that from the signatures
            // field; either way only the first certificate is hashed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo?.apkContentsSigners
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        val cert = signatures?.firstOrNull() ?: return ""
        val digest = MessageDigest.getInstance("SHA1").digest(cert.toByteArray())
        return buildString {
            // Masking with 0xFF turns a negative byte into 0–255, so -1 prints as FF rather than a
            // sign-extended value.
            for (b in digest) append(String.format(Locale.US, "%02X:", b.toInt() and 0xFF))
        }
    }

    /**
     * A null setting becomes an empty string, read through the application context.
     */
    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getAndroidId(): String =
        Settings.Secure.getString(MindfulnessApplication.mContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** IMEI，无权限或系统不允许读取时为 "" */
    @JvmStatic
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getIMEI(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
        return try {
            // From API 26 imei is read, and before that deviceId; a null result or a
            // SecurityException gives an empty string.
            @Suppress("DEPRECATION")
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) tm.imei else tm.deviceId) ?: ""
        } catch (e: SecurityException) {
            ""
        }
    }

    /**
     * 距 [timeSeconds]（秒）是否已过了一天：今天的日期晚于那一天
     */
    @JvmStatic
    fun isDayElapsed(timeSeconds: Int): Boolean {
        // Multiplying by 1000L makes the product a Long; as an Int, current epoch seconds times
        // 1000 would overflow.
        val then = Calendar.getInstance().apply { timeInMillis = timeSeconds * 1000L }
        val now = Calendar.getInstance()
        // The day key is year × 1000 + day of year, in the device time zone. Example: the last day
        // of one year gives Y·1000+365 (or 366) and the first day of the next gives (Y+1)·1000+1,
        // which is larger, so the result is true even if only minutes have passed; the same
        // calendar day gives false.
        val thenDay = then.get(Calendar.YEAR) * 1000 + then.get(Calendar.DAY_OF_YEAR)
        val today = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR)
        return today > thenDay
    }

    /**
     * 用浏览器（或能处理该 scheme 的应用）打开 [url]，没有可打开的应用时调用 [onFailed]
     */
    @JvmStatic
    @JvmOverloads
    fun openUrlInBrowser(context: Context, url: String, onFailed: (() -> Unit)? = null) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Only a missing handler or a refused launch calls onFailed; other exceptions
            // propagate.
            onFailed?.invoke()
        } catch (e: SecurityException) {
            onFailed?.invoke()
        }
    }

    //endregion

    //region -------------------------- 微信 --------------------------

    @JvmStatic
    fun isWeChatInstalled(context: Context): Boolean =
        WXAPIFactory.createWXAPI(context, WX_APP_ID).isWXAppInstalled

    /** 打开小程序前检查微信是否已安装 */
    @JvmStatic
    fun checkWeChat(context: Context): Boolean = isWeChatInstalled(context)

    /**
     * 打开微信小程序
     * @param userName 小程序原始 id
     * @param path 小程序内页面路径，空则打开首页
     * @param miniProgramType 0 正式版、1 开发版、2 体验版
     */
    @JvmStatic
    fun launchMiniProgram(context: Context, userName: String, path: String?, miniProgramType: Int) {
        // A WeChat API object is created for each call with WX_APP_ID, and the request carries
        // userName, path and miniProgramType unchanged.
        val api = WXAPIFactory.createWXAPI(context, WX_APP_ID)
        val req = WXLaunchMiniProgram.Req().apply {
            this.userName = userName
            this.path = path
            this.miniprogramType = miniProgramType
        }
        api.sendReq(req)
    }

    //endregion
}
