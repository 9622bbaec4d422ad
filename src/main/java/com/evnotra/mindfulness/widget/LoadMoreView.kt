/*
 * Footer view for a paged list that shows an animated image while more items load and hides itself
 * otherwise. onLoading makes it visible and starts the frame animation taken from the inflated
 * image's background. onComplete hides it and stops that animation, and onNoMore and onReset both
 * go through onComplete. isLoading records which of the two states was entered last.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.setWidth
import com.github.jdsjlzx.interfaces.ILoadMoreFooter
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener
import app.databinding.ImageBinding

/**
 * Description：上拉加载
 */
class LoadMoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), ILoadMoreFooter {
    private val binding = ImageBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_load_more_view, this, true))
    /**
     * The layout's image must have an AnimationDrawable background, or this cast throws while the
     * view is being constructed.
     */
    private val animationDrawable: AnimationDrawable = binding.image.background as AnimationDrawable
    var isLoading = false

    init {
        setWidth(-1)
        gravity = Gravity.CENTER_HORIZONTAL
    }

    override fun onComplete() {
        isLoading = false
        visibility = GONE
        // The running checks here and in onLoading let either call repeat without restarting or
        // re-stopping the animation.
        if (animationDrawable.isRunning) {
            animationDrawable.stop()
        }
    }

    override fun onLoading() {
        isLoading = true
        visibility = View.VISIBLE
        if (!animationDrawable.isRunning) {
            animationDrawable.start()
        }
    }

    override fun onNoMore() {
        onComplete()
    }

    override fun onReset() {
        onComplete()
    }

    override fun setOnClickLoadMoreListener(listener: OnLoadMoreListener?) {

    }

    override fun getFootView(): View = this

    override fun setNetworkErrorViewClickListener(listener: OnNetWorkErrorListener?) {
        onComplete()
    }
}
