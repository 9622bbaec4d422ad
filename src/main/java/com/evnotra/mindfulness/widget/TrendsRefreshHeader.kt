/*
 * A pull-to-refresh header for SmartRefreshLayout that inflates its own layout and switches the
 * arrow, the loading indicator and the status text as the refresh state changes. onStateChanged
 * maps each state to one view setup. It turns the arrow up when the pull passes the trigger
 * distance and back down when the pull drops below it again. Both rotation animations are built
 * once at construction and reused for every transition.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import com.evnotra.mindfulness.R
import com.github.jdsjlzx.progressindicator.AVLoadingIndicatorView
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.internal.InternalAbstract

/**
 * 带图标箭头的刷新头部
 */
class TrendsRefreshHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : InternalAbstract(context, attrs, defStyleAttr), RefreshHeader {

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Views are looked up by id on each change; they exist because the init block inflated the
        // layout into this view. States other than these four leave the views as they are.
        when (newState) {
            // 下拉过程，还没有超过触发刷新的距离
            RefreshState.PullDownToRefresh -> {
                // The arrow turns back down only after it was turned up; on a fresh pull it
                // already points down, so no animation runs.
                if (oldState == RefreshState.ReleaseToRefresh) {
                    findViewById<ImageView>(R.id.arrowImageView).clearAnimation()
                    findViewById<ImageView>(R.id.arrowImageView).startAnimation(rotateDownAnim)
                }
                findViewById<TextView>(R.id.tvStatus).setText(R.string.refresh_header_normal)
                findViewById<ImageView>(R.id.arrowImageView).visibility = View.VISIBLE
                findViewById<AVLoadingIndicatorView>(R.id.loadingIndicatorView).visibility =
                    View.GONE
            }
            // 下拉过程，达到了触发刷新的距离
            RefreshState.ReleaseToRefresh -> {
                // Clearing first stops a down rotation that may still be running before the up
                // rotation starts.
                findViewById<ImageView>(R.id.arrowImageView).clearAnimation()
                findViewById<ImageView>(R.id.arrowImageView).startAnimation(rotateUpAnim)
                findViewById<TextView>(R.id.tvStatus).setText(R.string.refresh_header_release)
                findViewById<ImageView>(R.id.arrowImageView).visibility = View.VISIBLE
                findViewById<AVLoadingIndicatorView>(R.id.loadingIndicatorView).visibility =
                    View.GONE
            }
            // 松手后，显示正在刷新
            RefreshState.RefreshReleased -> {
                // Clearing drops the up angle held by fillAfter, so the arrow shows unrotated the
                // next time it becomes visible.
                findViewById<ImageView>(R.id.arrowImageView).clearAnimation()
                findViewById<ImageView>(R.id.arrowImageView).visibility = View.GONE
                findViewById<AVLoadingIndicatorView>(R.id.loadingIndicatorView).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.tvStatus).setText(R.string.refresh_header_refreshing)
            }
            // 刷新完成
            RefreshState.RefreshFinish -> {
                // Both the arrow and the indicator are hidden, so only the finish text remains
                // until the next pull.
                findViewById<ImageView>(R.id.arrowImageView).visibility = View.GONE
                findViewById<AVLoadingIndicatorView>(R.id.loadingIndicatorView).visibility =
                    View.GONE
                findViewById<TextView>(R.id.tvStatus).setText(R.string.refresh_header_refresh_finish)
            }
            else -> Unit
        }
    }

    /**
     * 箭头向上转动180ms的动画
     */
    private val rotateUpAnim = RotateAnimation(
        0f, -180f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 180
        // Holds the arrow at -180 degrees after the animation ends, so it stays pointing up until
        // rotateDownAnim runs or the animation is cleared; the 0.5 pivots rotate it about its
        // centre.
        fillAfter = true
    }

    /**
     * 箭头逆向向下转动180ms的动画
     */
    private val rotateDownAnim = RotateAnimation(
        -180f, 0f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        // Starting at -180 matches the held end of rotateUpAnim, so the arrow turns back without
        // jumping.
        duration = 180
        fillAfter = true
    }

    init {
        // Attaches the layout as children of this header, which the findViewById calls in
        // onStateChanged depend on.
        LayoutInflater.from(context).inflate(R.layout.trends_refresh_header_layout, this)
    }

}
