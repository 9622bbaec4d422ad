/*
 * Glide view target that receives the full-size image requested from the origin panel, puts it
 * into the page's ImageView and updates the panel in the shared binding. On success and on failure
 * it unregisters the progress listener that showOriginLoading registered under originUrl.
 */
package com.evnotra.mindfulness.ui.imagebrower

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.databinding.ImagePagerBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.util.ProgressInterceptor
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomViewTarget

class OriginImageTarget(
    private val imageView: ImageView,
    private val originUrl: String,
    private val binding: ImagePagerBinding,
    private val activity: ImageBrowerActivity
) : CustomViewTarget<ImageView, Drawable>(imageView) {

    override fun onResourceLoading(placeholder: Drawable?) {
        imageView.setImageDrawable(placeholder)
    }

    override fun onResourceCleared(errorDrawable: Drawable?) {
        imageView.setImageDrawable(errorDrawable)
    }

    /**
     * Shows the success text and hides the cover, then hides the whole panel 2000 ms later.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        ProgressInterceptor.unregister(originUrl)
        binding.contentLayout.isClickable = true
        binding.counterText.text = activity.getString(R.string.download_success)
        binding.coverImage.visibility = View.GONE
        binding.contentLayout.postDelayed({ binding.contentLayout.visibility = View.GONE }, 2000)
        imageView.setImageDrawable(resource)
    }

    /**
     * A failure only hides the panel, and no message is shown.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        ProgressInterceptor.unregister(originUrl)
        binding.contentLayout.visibility = View.GONE
    }

}
