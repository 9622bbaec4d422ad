/*
 * Pager adapter that shows one cover image per page and slowly pulses the image of a chosen page.
 * instantiateItem inflates an image view, loads the cover through GlideUtil and records the
 * ImageView under its position; destroyItem removes that entry, so imageViews holds only pages the
 * pager keeps alive. highlightPage walks those live views and starts the shared scale animation on
 * one of them while clearing it from the rest.
 */
package com.evnotra.mindfulness.ui.home.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.util.GlideUtil
import app.databinding.SimpleImageBinding

/**
 * 音乐-纯享pager adapter
 */
class MusicPureEnjoymentAdapter(
    private val context: Context,
    private val musicEnjoymentList: List<MusicPureState>,
) : PagerAdapter() {

    /**
     * Keys are adapter positions; entries exist only between instantiateItem and destroyItem for
     * that position.
     */
    private val imageViews = SparseArray<ImageView>()
    private val duration = 10000L
    /**
     * One animation instance scales from 1 to 1.05 about the view centre over 10 s, then reverses
     * and repeats forever; fillAfter keeps the last frame applied.
     */
    private val bgAnimation: ScaleAnimation by lazy {
        ScaleAnimation(
            1f,
            1.05f,
            1f,
            1.05f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
        ).apply {
            fillAfter = true
            this.duration = this@MusicPureEnjoymentAdapter.duration
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
    }

    override fun getCount() = musicEnjoymentList.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page key returned by instantiateItem is the inflated view itself, so identity
        // comparison is enough.
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.simple_image, null)
        val binding = SimpleImageBinding.bind(view)
        val activity = view.context
        // The modulo keeps the index inside the list, e.g. with 5 covers position 6 reads cover 1;
        // a null cover is passed on as an empty string.
        GlideUtil.displayImageSimple(
            activity,
            musicEnjoymentList[position % musicEnjoymentList.size].cover ?: "",
            binding.imageView,
            R.color.pic_placeholder
        )
        imageViews.put(position, binding.imageView)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        imageViews.remove(position)
    }

    /**
     * Size minus two, e.g. a list of 5 covers reports 3.
     */
    fun getRealCount() = musicEnjoymentList.size - 2

    /**
     * If no live view is stored under the given position, every live view just has its animation
     * cleared.
     */
    fun highlightPage(position: Int) {
        val size = imageViews.size()
        for (i in 0 until size) {
            val index = imageViews.keyAt(i)
            val imageView = imageViews.valueAt(i)
            if (imageView == null) continue
            if (position == index) {
                imageView.startAnimation(bgAnimation)
            } else {
                imageView.clearAnimation()
            }
        }
    }

    data class MusicPureState(
        val cover: String?,
    )

}
