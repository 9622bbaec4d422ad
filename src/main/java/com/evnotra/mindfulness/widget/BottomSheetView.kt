/*
 * Provides a base for bottom sheets that add themselves to a parent view while shown. The
 * constructor inflates a card layout with a divider and a container, puts the subclass's layout
 * into the container, and hooks the container's LockableBottomSheetBehavior. show adds the view to
 * the parent, runs doBusiness and expands the sheet. Collapsing, whether from a divider tap or
 * from dismiss, removes the view from the parent in the state callback. The user callback receives
 * every state change. Subclass overrides of getLayoutId and initChildBinding run inside this base
 * constructor, before the subclass's own property initialisers.
 */
package com.evnotra.mindfulness.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.room.dialog.LockableBottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding.CardDividerBinding

abstract class BottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {
    private var callback: ((Int) -> Unit)? = null
    var isShowMask = true
    private lateinit var binding: CardDividerBinding
    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * The cast throws if the container's layout params carry no LockableBottomSheetBehavior.
     */
    private val bottomSheetBehavior by lazy {
        (binding.container.layoutParams as CoordinatorLayout.LayoutParams).behavior as LockableBottomSheetBehavior<View>
    }
    var isShowAnim = true //show animation
    lateinit var childRootView: View
    /**
     * Becomes true only when the state reaches STATE_EXPANDED, and false only when it reaches
     * STATE_COLLAPSED.
     */
    var isShowing = false
    private var parentView: ViewGroup? = null

    init {
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        binding = CardDividerBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.card_divider, this)
        )
        childRootView =
            LayoutInflater.from(context).inflate(getLayoutId(), binding.container)

        initChildBinding()
        binding.divider.setOnClick {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
        // Consumes every touch on the container, so taps inside the sheet are not passed to views
        // behind it.
        binding.container.setOnTouchListener { _, _ ->  true }
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Fades the divider with the sheet: a fully expanded sheet (offset 1) gives alpha
                // 0.5, and a collapsed one (offset 0) gives 0.
                binding.divider.alpha = slideOffset * 0.5f
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    isShowing = false
                    // Collapsing detaches the view, so the next show must add it again.
                    parentView?.removeView(this@BottomSheetView)
                }

                if (newState == BottomSheetBehavior.STATE_EXPANDED)
                    isShowing = true

                callback?.invoke(newState)
            }
        })
    }

    /**
     * 初始化视图绑定，绑定自定义布局资源
     */
    protected open fun initChildBinding() {}

    abstract fun doBusiness()

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Edits the container's existing layout params in place; both sizes default to MATCH_PARENT.
     */
    fun setLayout(parentWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT, parentHeight: Int = ViewGroup.LayoutParams.MATCH_PARENT) {
        with(binding.container.layoutParams) {
            width = parentWidth
            height = parentHeight
        }
    }

    open fun setBottomSheetCallback(callback: (Int) -> Unit): BottomSheetView {
        this.callback = callback
        return this
    }

    fun setCanDrag(isCanDrag: Boolean): BottomSheetView {
        bottomSheetBehavior.setSwipeEnabled(isCanDrag)
        return this
    }

    open fun show(parentView: ViewGroup?) {
        // Until the expanded state is reported, isShowing is still false, so a second call during
        // that time gets past this check.
        if (isShowing) return
        this.parentView = parentView
        // Removing first lets a repeat show into the same parent add the view again without it
        // already being a child there.
        parentView?.removeView(this)
        parentView?.addView(this)
        doBusiness()
        if (isShowAnim) {
            // The expand is posted to the main looper 100 ms after the view is added, rather than
            // being applied in the same pass.
            uiHandler.postDelayed({
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }, 100)
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        binding.divider.isVisible = isShowMask
    }

    /**
     * Only requests the collapse; the view is detached when the callback reports STATE_COLLAPSED.
     */
    open fun dismiss() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }
}
