/*
 * Pull-to-refresh header for SmartRefreshLayout, built from loading_layout with an arrow icon, a
 * message and a loading indicator. While the header is dragged, the refresh layout calls onMoving,
 * which passes the drag fraction to an optional callback. On each state change, onStateChanged
 * flips the arrow with the two rotate animations and swaps the message and the visibility of icon
 * and indicator.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.evnotra.mindfulness.R
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.internal.InternalAbstract
import app.databinding.LoadingLayoutBinding

class CommonRefreshHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : InternalAbstract(context, attrs, defStyleAttr), RefreshHeader {

    /**
     * Turns the arrow half a turn around its own centre; fillAfter leaves it at -180 once the
     * animation ends, so it stays flipped until rotateDownAnim runs.
     */
    private val rotateUpAnim: RotateAnimation = RotateAnimation(
        0f, -180f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 180L
        fillAfter = true
    }

    private val rotateDownAnim: RotateAnimation = RotateAnimation(
        -180f, 0f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 180L
        fillAfter = true
    }

    /**
     * Inflating with this header as the root attaches the layout's views directly to it before
     * binding.
     */
    private val binding = LoadingLayoutBinding.bind(
        LayoutInflater.from(context)
            .inflate(R.layout.loading_layout, this)
    )

    /**
     * Null means drag progress is simply not reported.
     */
    private var onMoveCallback: ((Float) -> Unit)? = null

    fun setOnMoveCallback(onMoveCallback: ((Float) -> Unit)? = null) {
        this.onMoveCallback = onMoveCallback
    }

    override fun onMoving(
        isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int
    ) {
        super.onMoving(isDragging, percent, offset, headerHeight, maxDragHeight)
        // Drag offset as a fraction of the maximum drag height; e.g. offset 150 with maxDragHeight
        // 300 gives 0.5.
        onMoveCallback?.invoke((offset / maxDragHeight.toFloat()))
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                // refreshState: 下拉可以刷新
                if (oldState == RefreshState.ReleaseToRefresh) {
                    binding.icon.clearAnimation()
                    binding.icon.startAnimation(rotateDownAnim)
                }
                binding.messageText.setText(R.string.loading_view_listview_header)
                binding.icon.visibility = View.VISIBLE
                binding.loadingIndicator.visibility = View.GONE
            }

            RefreshState.ReleaseToRefresh -> {
                // refreshState: 松开刷新
                binding.icon.clearAnimation()
                binding.icon.startAnimation(rotateUpAnim)
                binding.messageText.setText(R.string.loading_view_listview_header_state2)
                binding.icon.visibility = View.VISIBLE
                binding.loadingIndicator.visibility = View.GONE
            }

            // While refreshing, the arrow is cleared and hidden and the spinner takes its place.
            RefreshState.RefreshReleased -> {
                // refreshState: 正在刷新
                binding.icon.clearAnimation()
                binding.icon.visibility = View.GONE
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.messageText.setText(R.string.loading_view_listview_header_state3)
            }

            // On finish, both icon and spinner are hidden and only the completion text remains;
            // any state not listed below leaves the views as they were.
            RefreshState.RefreshFinish -> {
                // refreshState: 刷新完成
                binding.icon.visibility = View.GONE
                binding.loadingIndicator.visibility = View.GONE
                binding.messageText.setText(R.string.loading_view_listview_header_state4)
            }

            else -> {}
        }
    }

}
