/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout that switches between a static image
 * and a frame animation. While the user pulls, onStateChanged shows firstImage and turns it 180
 * degrees once a release would refresh. During refreshing it hides firstImage and runs
 * secondImage's animation. Returning to pull or idle restores the first image at 0 degrees and
 * stops the animation.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.evnotra.mindfulness.R
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.internal.InternalAbstract
import app.databinding.ImageOverlayBinding
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class WebRefreshHeader(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    InternalAbstract(context, attrs, defStyleAttr), RefreshHeader {
    /**
     * Initialised before the init block runs, so the binding exists when init reads secondImage's
     * background.
     */
    private val binding = ImageOverlayBinding.bind(LayoutInflater.from(context).inflate(R.layout.image_overlay, this))
    private val animationDrawable: AnimationDrawable
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.PullDownToRefresh, RefreshState.None -> {
                binding.firstImage.visibility = VISIBLE
                binding.firstImage.animate().rotation(0f)
                binding.secondImage.visibility = GONE
                animationDrawable.stop()
            }

            RefreshState.Refreshing, RefreshState.RefreshReleased -> {
                binding.firstImage.visibility = GONE
                binding.secondImage.visibility = VISIBLE
                animationDrawable.start()
            }

            RefreshState.ReleaseToRefresh -> binding.firstImage.animate().rotation(180f)
            RefreshState.ReleaseToTwoLevel -> binding.firstImage.animate().rotation(0f)
            RefreshState.Loading -> binding.firstImage.visibility = GONE
            else -> {}
        }
    }

    init {
        // The Translate style moves the header along with the content as it is pulled.
        mSpinnerStyle = SpinnerStyle.Translate
        // secondImage's background must be an AnimationDrawable or this cast throws.
        animationDrawable = binding.secondImage.background as AnimationDrawable
    }
}
