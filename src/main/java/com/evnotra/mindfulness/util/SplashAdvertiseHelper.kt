/*
 * Caches ad images for a splash screen and a home-page popup in a splash_ad folder under filesDir,
 * keyed by the MD5 hex of each image URL. An ad counts as showable only once its image file is
 * present and non-empty. updateConfig runs on the RxJava io scheduler, deleting files the config
 * no longer references and downloading the rest; the readers later take the config from PrefsUtil
 * and decode the cached file. A download writes to a .tmp file first and renames it, so readers
 * never see a partial image.
 */
package com.evnotra.mindfulness.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.evnotra.mindfulness.entity.ConfigEntity
import com.evnotra.mindfulness.entity.SplashAdEntity
import com.evnotra.mindfulness.https.TServerImpl
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.security.MessageDigest

/**
 * 广告助手：
 * - 启动页全屏广告（配置 start）：随配置下载图片到本地，下次启动时有图且在投放期内才展示；
 * - 首页弹窗广告（配置 bz_home_splash_screen）：同样先缓存图片，缓存好后才弹出；
 * - 广告展示/点击上报。
 */
class SplashAdvertiseHelper(context: Context) {

    /**
     * Keeping the application context means the helper does not hold on to an activity.
     */
    private val appContext: Context = context.applicationContext ?: context

    private val cacheDir: File by lazy {
        File(appContext.filesDir, CACHE_DIR_NAME).apply { mkdirs() }
    }

    // ---------------- 启动页广告 ----------------

    /**
     * 配置更新后缓存广告图片：下载尚未缓存且未过期的广告图，删除不再使用的旧图
     */
    fun updateConfig(config: ConfigEntity?) {
        config ?: return
        val urls = mutableListOf<String>()
        // Expired splash ads are left out, so their images are deleted and not downloaded.
        config.start?.filter { !it.isExpired }?.mapTo(urls) { it.url }
        config.homeSplashScreen?.pic?.takeIf { it.isNotEmpty() }?.let { urls.add(it) }
        Completable.fromAction {
            // Any name outside keep is removed, including leftover .tmp files, because of their
            // extra suffix.
            val keep = urls.map { cacheFile(it).name }.toSet()
            cacheDir.listFiles()?.forEach { file ->
                if (file.name !in keep) file.delete()
            }
            for (url in urls) {
                download(url)
            }
        }.subscribeOn(Schedulers.io())
            .subscribe({}, { it.printStackTrace() })
    }

    /**
     * 是否有可展示的启动页广告：投放期内且图片已缓存
     */
    fun isAdAvailable(): Boolean = loadAd() != null

    /**
     * 取当前可展示的启动页广告（投放期内、图片已缓存的第一个）
     */
    fun loadAd(): SplashAdEntity? {
        val ads = PrefsUtil.getConfig()?.start ?: return null
        // The first ad in config order for which isCurrentRightAdv holds and whose image is cached
        // wins; an ad still downloading is passed over.
        return ads.firstOrNull { it.isCurrentRightAdv && isCached(it.url) }
    }

    /**
     * 读取广告的缓存图片
     */
    fun loadBitmap(entity: SplashAdEntity?): Bitmap? {
        entity ?: return null
        return decode(entity.url)
    }

    /**
     * 广告展示时长，单位毫秒（配置 stoptime 为秒）
     */
    fun getDuration(entity: SplashAdEntity?): Int {
        entity ?: return 0
        // Example: a stoptime of 5 gives 5000 ms; a null entity gives 0.
        return entity.stoptime * 1000
    }

    /**
     * 广告事件上报
     */
    fun report(code: Int, id: String) {
        TServerImpl.putSplashAdData(id, code)
            .subscribe({}, { it.printStackTrace() })
    }

    // ---------------- 首页弹窗广告 ----------------

    /**
     * 首页弹窗广告是否可以弹出：需要展示且图片已缓存
     */
    fun isAdReady(): Boolean {
        val entity = getAdvertise() ?: return false
        return entity.isShow && isCached(entity.pic)
    }

    fun getAdvertise(): ConfigEntity.SplashEntity? = PrefsUtil.getConfig()?.homeSplashScreen

    fun getAdvertiseDrawable(entity: ConfigEntity.SplashEntity?): Drawable? {
        val bitmap = decode(entity?.pic) ?: return null
        return BitmapDrawable(appContext.resources, bitmap)
    }

    // ---------------- 缓存 ----------------

    private fun isCached(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val file = cacheFile(url)
        // A zero-length file counts as not cached.
        return file.exists() && file.length() > 0
    }

    private fun decode(url: String?): Bitmap? {
        if (!isCached(url)) return null
        // The non-null assertion holds because isCached already returned false for a null or empty
        // URL.
        return BitmapFactory.decodeFile(cacheFile(url!!).path)
    }

    /**
     * Each URL maps to a 32-character lowercase hex name, so the same URL always resolves to the
     * same file.
     */
    private fun cacheFile(url: String): File = File(cacheDir, md5(url))

    private fun download(url: String) {
        if (isCached(url)) return
        val target = cacheFile(url)
        val temp = File(cacheDir, target.name + ".tmp")
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body()
                if (!response.isSuccessful || body == null) return
                body.byteStream().use { input ->
                    temp.outputStream().use { output -> input.copyTo(output) }
                }
            }
            // 下载完整后再改名，避免读到半张图
            if (!temp.renameTo(target)) temp.delete()
        } catch (e: Exception) {
            temp.delete()
            e.printStackTrace()
        }
    }

    companion object {
        private const val CACHE_DIR_NAME = "splash_ad"

        private val client by lazy { OkHttpClient() }

        private fun md5(text: String): String {
            val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray())
            // %02x keeps leading zeros, so each byte gives exactly two digits.
            return digest.joinToString("") { "%02x".format(it) }
        }
    }
}
