/*
 * Draws the pull-to-refresh header. An inflated container starts at height 0 inside this layout,
 * and the container's height is the header's visible height. onMove grows or shrinks it with the
 * drag and switches between normal and ready around mMeasuredHeight. onRelease either starts
 * refreshing and settles at that height, or animates back to 0. refreshComplete collapses the
 * header and returns it to normal. Every state change passes through setState, which updates the
 * arrow, the spinner and the message.
 */
package com.evnotra.mindfulness.widget.lrecyclerview

import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import com.evnotra.mindfulness.R
import com.github.jdsjlzx.interfaces.IRefreshHeader
import app.databinding.LoadingStateBinding

class RefreshHeader(context: Context?) : LinearLayout(context), IRefreshHeader {

    private val rotateUpAnim: RotateAnimation
    private val rotateDownAnim: RotateAnimation
    private var delayTime: Long = 0
    private var container: LinearLayout? = null
    private val binding: LoadingStateBinding
    /**
     * Pull distance in pixels that separates normal from ready, and also the height the header
     * holds while refreshing.
     */
    private var mMeasuredHeight: Int

    override fun getHeaderView(): View {
        return this
    }

    override fun getType(): Int {
        return 0
    }

    override fun onMove(offSet: Float, sumOffSet: Float) {
        // Once the height passes 1.3 times the threshold (312 px with the 240 fallback), every
        // move is ignored and the header stops stretching.
        if (visibleHeight > mMeasuredHeight * 1.3) return
        // The header grows only while it sits at the top; when it shrinks, it is first laid out
        // back at top 0.
        if (offSet > 0 && top == 0) {
            setVisibleHeight(visibleHeight + offSet.toInt())
        } else if (offSet < 0 && visibleHeight > 0) {
            layout(left, 0, right, height)
            setVisibleHeight(visibleHeight + offSet.toInt())
        }
        // Only normal and ready swap during a drag, so a running refresh or a done state is left
        // alone. With a threshold of 240, a height of 250 gives ready and 230 goes back to normal.
        if (state <= STATE_READY) {
            if (visibleHeight > mMeasuredHeight) {
                onPrepare()
            } else {
                onReset()
            }
        }
    }


    override fun onPrepare() {
        setState(STATE_READY)
    }

    override fun onRefreshing() {
        setState(STATE_REFRESHING)
    }

    /**
     * Returns true only when this release starts the refresh. Released at 300 px from ready with a
     * 240 threshold, it starts refreshing and settles at 240; released at 200 from normal or
     * ready, it animates to 0.
     */
    override fun onRelease(): Boolean {
        val lastHeight = visibleHeight
        var moved = false
        if (visibleHeight > mMeasuredHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING)
            moved = true
        }
        if (state == STATE_REFRESHING) {
            // 越过位置回拉到的位置是这个
            if (lastHeight > mMeasuredHeight) {
                smoothScrollTo(mMeasuredHeight)
            }
        }
        if (state != STATE_REFRESHING) {
            smoothScrollTo(0)
        }
        if (state == STATE_REFRESHING) {
            smoothScrollTo(mMeasuredHeight)
        }
        return moved
    }

    override fun onReset() {
        setState(STATE_NORMAL)
    }

    override fun refreshComplete() {
        setState(STATE_DONE)

        // Collapses from the current height to 0 over 500 ms and returns to normal once the
        // animation reports 0.
        val animator = ValueAnimator
            .ofInt(visibleHeight, 0)
        animator.duration = 500
        animator.addUpdateListener { animation ->
            val value = animation
                .animatedValue as Int
            setVisibleHeight(value)
            if (value == 0) {
                setState(STATE_NORMAL)
            }
        }
        animator.start()
    }


    fun setDelayTime(delayTime: Long) {
        this.delayTime = delayTime
    }

    private fun smoothScrollTo(destHeight: Int) {
        val animator = ValueAnimator.ofInt(visibleHeight, destHeight)
        animator.setDuration(300).addUpdateListener { animation -> setVisibleHeight(animation.animatedValue as Int) }
        animator.start()
    }




    override fun getVisibleHeight(): Int {
        // The cast holds because the container was added with LinearLayout params in init.
        return (container?.layoutParams as LayoutParams).height
    }


    override fun getVisibleWidth(): Int {
        return 0
    }


    fun setVisibleHeight(height: Int) {
        var height = height
        // Negative heights are clamped to 0, and setting the params again asks for a new layout at
        // the new height.
        if (height < 0) height = 0
        val lp = container?.layoutParams as LayoutParams
        lp.height = height
        container?.layoutParams = lp
    }

    // header的不同状态
    private var state = STATE_NORMAL

    // 动画持续时间
    private val ROTATE_ANIM_DURATION = 180

    companion object {
        // 下拉没到offset样式
        const val STATE_NORMAL = 0

        // 下拉刚好到offset，释放刷新
        const val STATE_READY = 1

        // 加载数据中
        const val STATE_REFRESHING = 2

        // 数据加载完成
        const val STATE_DONE = 3
    }

    private fun setState(state: Int) {
        // this.state still holds the old state through all the branches and is only replaced at
        // the end, so a change such as ready to normal can play the reverse arrow rotation.
        if (state == this.state) return
        val binding = binding
        when (state) {
            STATE_REFRESHING -> { // 显示进度
                binding.imageView.clearAnimation()
                binding.imageView.visibility = GONE
                binding.loadingView.visibility = VISIBLE
                smoothScrollTo(mMeasuredHeight)
                binding.messageView.setText(R.string.loading_state_loading)
            }

            // Hides both the arrow and the spinner, so only the done message shows while the
            // header collapses.
            STATE_DONE -> {
                binding.imageView.visibility = GONE
                binding.loadingView.visibility = GONE
                binding.messageView.setText(R.string.loading_state_refresh_done)
            }

            STATE_NORMAL -> {
                if (this.state == STATE_READY) {
                    binding.imageView.startAnimation(rotateDownAnim)
                }
                if (this.state == STATE_REFRESHING) {
                    binding.imageView.clearAnimation()
                }
                binding.messageView.setText(R.string.loading_state_normal)

                binding.imageView.visibility = VISIBLE
                binding.loadingView.visibility = GONE
            }

            STATE_READY -> {
                if (this.state != STATE_READY) {
                    binding.imageView.clearAnimation()
                    binding.imageView.startAnimation(rotateUpAnim)
                    binding.messageView.setText(R.string.loading_state_ready)
                    binding.imageView.visibility = VISIBLE
                    binding.loadingView.visibility = GONE
                }
            }
        }
        this.state = state
    }

    init {
        // Both rotations pivot on the arrow's centre and keep their end angle, so the arrow stays
        // flipped while ready and turns back upright on return.
        rotateUpAnim = RotateAnimation(
            0f, (-180).toFloat(),
            Animation.RELATIVE_TO_SELF, .5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateUpAnim.setDuration(ROTATE_ANIM_DURATION.toLong())
        rotateUpAnim.setFillAfter(true)
        rotateDownAnim = RotateAnimation(
            (-180).toFloat(),
            0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateDownAnim.setDuration(ROTATE_ANIM_DURATION.toLong())
        rotateDownAnim.setFillAfter(true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT)
        container =
            LayoutInflater.from(getContext()).inflate(R.layout.loading_state, null) as LinearLayout
        // 容器初始高度为0，随下拉改变
        val lp = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        addView(container, lp)
        // Binds against this header, which now contains the inflated container, so the views are
        // found through it.
        binding = LoadingStateBinding.bind(this)
        setGravity(Gravity.BOTTOM)
        // The threshold comes from a dimension resource, with 240 px used when no context is
        // given.
        mMeasuredHeight =
            context?.resources?.getDimensionPixelOffset(R.dimen.loading_height) ?: 240
    }
}
