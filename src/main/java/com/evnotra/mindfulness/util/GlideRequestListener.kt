/*
 * Adapts two Kotlin lambdas to Glide's RequestListener so callers learn whether an image load
 * succeeded or failed. Both overrides pass the target and the first-resource flag to the lambdas,
 * plus the Drawable on success, and then return false.
 */
package com.evnotra.mindfulness.util

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** 将图片加载结果转发给回调的 RequestListener */
class GlideRequestListener(
        private val onResourceReady: (Drawable, Target<*>?, Boolean) -> Unit,
        private val onLoadFailed: (Target<*>?, Boolean) -> Unit
) : RequestListener<Any> {

    /**
     * 加载失败时回调 onLoadFailed，返回 false 让 Target 继续处理
     */
    override  fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Any>?,
            isFirstResource: Boolean
    ): Boolean {
        onLoadFailed.invoke(target, isFirstResource)
        // Returning false lets Glide go on to apply the error drawable to the target after the
        // lambda has run.
        return false
    }

    /**
     * 加载成功时回调 onResourceReady，返回 false 让 Target 继续处理
     */
    override fun onResourceReady(
            resource: Any?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Any>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
    ): Boolean {
        // The unchecked cast requires the request to produce a Drawable; any other resource type
        // throws ClassCastException before the lambda runs.
        return handleResourceReady(resource as Drawable, model, target, dataSource, isFirstResource)
    }

    /**
     * Returns false after the lambda, so Glide still sets the resource on the target as usual.
     */
    private fun handleResourceReady(
            resource: Drawable,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<*>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
    ): Boolean {
        onResourceReady.invoke(resource, target, isFirstResource)
        return false
    }
}
