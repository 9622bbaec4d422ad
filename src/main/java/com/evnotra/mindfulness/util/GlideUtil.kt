/*
 * Wraps image loading through GlideUtils.with so screens can load a URL or any model into an
 * ImageView with one call. Every public method first checks isActivityFinishing and returns
 * without loading when the Context is a finishing Activity. Each then builds one request chain of
 * placeholder, error image, cache switches and an optional transform, and ends with
 * into(imageView). Where a method takes a cache flag, that flag controls both memory and disk
 * caching; displayImageSimple always caches. Only displayImageWithListener attaches
 * GlideRequestListener to report the result.
 */
package com.evnotra.mindfulness.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.evnotra.mindfulness.GlideUtils
import com.evnotra.mindfulness.R
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import jp.wasabeef.glide.transformations.BlurTransformation

/** GlideUtils 封装类 */
object GlideUtil {

    /** Activity 是否正在结束 */
    private fun isActivityFinishing(context: Context): Boolean {
        // Non-Activity contexts, such as an application context, always return false, so loads
        // through them are never skipped here.
        return context is Activity && context.isFinishing
    }

    /** 加载网络图片 */
    fun displayImage(
        mContext: Context,
        url: String, imageView: ImageView,
        @DrawableRes placeholder: Int = R.mipmap.placeholder_grey_normal,
        cache: Boolean = true
    ) {
        // Skipping here means no request starts, and the ImageView keeps whatever it already shows
        // without even getting the placeholder.
        if (isActivityFinishing(mContext)) {
            return
        }
        // The same placeholder id goes to both placeholder and error. skipMemoryCache gets the inverse of cache, and the disk
        // strategy is ALL when caching and NONE otherwise. RequestOptions.centerCropTransform() is applied last, so any
        // option it sets overrides the ones above.
        GlideUtils.with(mContext)
            .load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .skipMemoryCache(!cache)
            .diskCacheStrategy(if (cache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
            .apply(RequestOptions.centerCropTransform())
            .into(imageView)
    }

    /** 加载网络图片 */
    fun displayImageWithDrawable(
        mContext: Context,
        url: String, imageView: ImageView,
        placeholderId: Drawable,
        cache: Boolean = true
    ) {
        // This follows the same flow as displayImage, but takes a ready Drawable for placeholder and error
        // instead of a resource id.
        if (isActivityFinishing(mContext)) {
            return
        }
        // With cache=false the request skips the memory cache and uses DiskCacheStrategy.NONE, so
        // every call fetches url again.
        GlideUtils.with(mContext)
            .load(url)
            .placeholder(placeholderId)
            .error(placeholderId)
            .skipMemoryCache(!cache)
            .diskCacheStrategy(if (cache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
            .apply(RequestOptions.centerCropTransform())
            .into(imageView)
    }

    /** 加载图片 */
    fun displayImageAny(
        mContext: Context,
        url: Any, imageView: ImageView,
        @DrawableRes placeholder: Int = R.drawable.transparent,
        cache: Boolean = true
    ) {
        if (isActivityFinishing(mContext)) {
            return
        }
        // Unlike displayImage, there is no centerCrop transform, so the ImageView's own scaleType
        // decides the fit. url is typed Any, so any model GlideUtils.load accepts can be passed,
        // and the placeholder defaults to R.drawable.transparent.
        GlideUtils.with(mContext)
            .load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .skipMemoryCache(!cache)
            .diskCacheStrategy(if (cache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
            .into(imageView)
    }

    /** 加载图片 */
    fun displayImageAnyWithDrawable(
        mContext: Context,
        url: Any, imageView: ImageView,
        placeholderId: Drawable, cache: Boolean = true
    ) {
        if (isActivityFinishing(mContext)) {
            return
        }
        // This is the Drawable counterpart of displayImageAny: there is no centerCrop, and the
        // given Drawable fills both the placeholder and the error slot.
        GlideUtils.with(mContext)
            .load(url)
            .placeholder(placeholderId)
            .error(placeholderId)
            .skipMemoryCache(!cache)
            .diskCacheStrategy(if (cache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
            .into(imageView)
    }

    /** 加载模糊图片 */
    fun displayBlurredImage(
        mContext: Context,
        url: Any, imageView: ImageView,
        radius: Int = 25,
        sampling: Int = 1,
        @DrawableRes placeholder: Int = R.drawable.transparent,
        cache: Boolean = true
    ) {
        if (isActivityFinishing(mContext)) {
            return
        }
        // With the defaults of radius 25 and sampling 1, the full-size image is blurred. Sampling
        // 4 would blur a copy scaled to a quarter of the width and height, which is cheaper but
        // coarser.
        GlideUtils.with(mContext)
            .load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(radius, sampling)))
            .skipMemoryCache(!cache)
            .diskCacheStrategy(if (cache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
            .into(imageView)
    }

    /**
     * 加载普通的图片
     * @param mContext 上下文
     * @param url      图片url
     * @param imageview 加载成功的容器
     * @param placeholder 占位图
     */
    fun displayImageSimple(mContext: Context, url: Any, imageview: ImageView, @DrawableRes placeholder: Int) {
        // placeholder has no default here, so callers must always supply the id used for both the
        // loading and the error state.
        if (isActivityFinishing(mContext)) {
            return
        }
        // This always caches, because skipMemoryCache gets false and the strategy is ALL, with no cache switch.
        GlideUtils.with(mContext)
            .load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageview)
    }

    /** 加载图片，以纯色作为占位图 */
    fun displayColorPlaceholder(mContext: Context, url: Any, imageView: ImageView, color: Int = Color.GRAY, cache: Boolean = true) {
        if (isActivityFinishing(mContext)) {
            return
        }
        // One ColorDrawable is created per call and shared by placeholder and error. The default colour is
        // Color.GRAY.
        val colorDrawable = ColorDrawable(color)
        // No drawable resource is needed; for example, Color.BLACK shows solid black until the
        // image arrives or fails.
        GlideUtils.with(mContext).load(url)
            .placeholder(colorDrawable)
            .error(colorDrawable)
            .skipMemoryCache(!cache)
            .diskCacheStrategy(if (cache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
            .into(imageView)
    }

    /** 设置Glide指定图片规格 加载图片 */
    fun displayImageWithFormat(
        mContext: Context,
        url: Any, imageView: ImageView,
        @DrawableRes placeholderId: Int = R.drawable.transparent,
        cache: Boolean = true,
        decodeFormat: DecodeFormat = DecodeFormat.PREFER_RGB_565
    ) {
        if (isActivityFinishing(mContext)) {
            return
        }
        // With the default PREFER_RGB_565, a 1000×1000 image takes about 2 MB instead of about 4
        // MB at ARGB_8888, though Glide may still use ARGB_8888 for images with transparency.
        GlideUtils.with(mContext).load(url)
            .format(decodeFormat)
            .placeholder(placeholderId)
            .error(placeholderId)
            .skipMemoryCache(!cache)
            .diskCacheStrategy(if (cache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
            .into(imageView)
    }

    /**
     * 带图片加载监听事件
     */
    fun displayImageWithListener(
        mContext: Context, url: String, imageView: ImageView,
        onResourceReady: (Drawable, Target<*>?, Boolean) -> Unit = { _, _, _ -> },
        onLoadFailed: (Target<*>?, Boolean) -> Unit = { _, _ -> },
        @DrawableRes placeholder: Int = R.drawable.transparent,
        cache: Boolean = true
    ) {
        if (isActivityFinishing(mContext)) {
            return
        }
        // Because GlideRequestListener returns false from both callbacks, the ImageView still
        // receives the loaded image or the error placeholder. The default lambdas do nothing, so
        // callers pass only the callback they need.
        GlideUtils.with(mContext)
            .load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .skipMemoryCache(!cache)
            .listener(GlideRequestListener(onResourceReady, onLoadFailed))
            .diskCacheStrategy(if (cache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
            .into(imageView)
    }

    /**
     * 加载圆角图片
     */
    fun displayCircleImage(
        mContext: Context,
        url: String, imageView: ImageView,
        radius: Int,
        placeholder: Int = R.mipmap.placeholder_grey_normal,
        cache: Boolean = true
    ) {
        if (isActivityFinishing(mContext)) {
            return
        }
        // radius is passed as given to RoundedCornersTransformation through transform.
        GlideUtils.with(mContext).load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .transform(RoundedCornersTransformation(radius))
            .skipMemoryCache(!cache)
            .diskCacheStrategy(if (cache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
            .into(imageView)
    }
}
