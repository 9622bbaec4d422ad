/*
 * Shows a bottom sheet of share targets whose visibility comes from a bit mask in the fragment
 * arguments, and passes the type of a tapped target to a result callback. newInstance puts the
 * mask, the title-tip flag and the touch-outside flag into the arguments and sets both callbacks
 * on the instance; onCreate and onViewCreated read the arguments back. onViewCreated must run
 * before onClick or contentHeight, since both read the lateinit binding. With the touch-outside
 * flag set, a tap leaves the dialog open and the window stops blocking touches outside it;
 * otherwise a tap dismisses it, which fires the dismiss callback.
 */
package com.evnotra.mindfulness.share

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import butterknife.ButterKnife
import butterknife.Unbinder
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseBottomDialogFragment
import app.databinding.FlowLayoutBinding

/**
 * Open so subclasses can override initContent, which runs after the binding exists but before the
 * argument-driven visibility rules are applied.
 */
open class BottomShareDialog : BaseBottomDialogFragment() {
    private var viewUnbinder: Unbinder? = null
    private lateinit var binding: FlowLayoutBinding

    /**
     * Read from arguments in onCreate; decides both whether a tap dismisses and whether onStart
     * makes the window non-modal.
     */
    private var cancelOnTouchOutside = false
    private var resultCallback: ((type: Int) -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null

    protected open fun initContent() {}

    protected fun setDismissCallback(callback: (() -> Unit)?) {
        this.dismissCallback = callback
    }

    protected fun setResultCallback(callback: ((type: Int) -> Unit)?) {
        this.resultCallback = callback
    }

    /**
     * Tag values are single bits from 1 to 32, the same bits that show or hide each view in
     * onViewCreated. countText is always hidden.
     */
    fun onClick(v: View?) {
        when (v?.id) {
            binding.subtitleText.id -> dispatchShareType(1)
            binding.countText.id -> dispatchShareType(2)
            binding.titleText.id -> dispatchShareType(2)
            binding.statusText.id -> dispatchShareType(4)
            binding.extraText.id -> dispatchShareType(8)
            binding.timeText.id -> dispatchShareType(16)
            binding.dateText.id -> dispatchShareType(32)
        }
    }

    /**
     * The result callback always runs first; dismiss follows only when the touch-outside flag is
     * false.
     */
    private fun dispatchShareType(type: Int) {
        resultCallback?.invoke(type)
        if (!cancelOnTouchOutside) {
            dismiss()
        }
    }

    override val layoutId: Int
        get() = R.layout.flow_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.Theme_AppCompat_Dialog_Alert
        )
        // A missing bundle counts as false, so the dialog stays modal and closes after a tap.
        cancelOnTouchOutside = arguments?.getBoolean(KEY_TOUCH_OUTSIDE) ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ButterKnife binding made in onViewCreated; the safe call skips it when the
        // view was never created.
        viewUnbinder?.unbind()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for any dismissal of the dialog, not only one caused by a tap.
        dismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        if (cancelOnTouchOutside) {
            // Not-touch-modal lets touches outside the window reach the windows behind it,
            // watch-outside-touch still reports them to this window, and a zero dim leaves the
            // background unchanged.
            dialog?.window?.run {
                setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                )
                setFlags(
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                )
                // 背景不变暗
                setDimAmount(0f)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewUnbinder = ButterKnife.bind(view)
        binding = FlowLayoutBinding.bind(view)
        initContent()
        // Only an explicit false hides the group; a missing bundle or missing key leaves it
        // visible.
        binding.groupView.visibility = when {
            arguments?.getBoolean(KEY_SHOW_TITLE_TIP) == false -> View.GONE
            else -> View.VISIBLE
        }
        // The 31 default applies only when there is no bundle; a bundle without the key gives 0
        // and hides every gated view. Example: 31 is 1+2+4+8+16, so bit 32 is clear and dateText
        // is hidden while titleText through timeText stay visible. No bit gates subtitleText.
        val visibleFlags = arguments?.getInt(KEY_SHOW_TYPE) ?: 31
        binding.countText.isVisible = false
        if ((visibleFlags and 2) == 0) binding.titleText.isVisible = false
        if ((visibleFlags and 4) == 0) binding.statusText.isVisible = false
        if ((visibleFlags and 8) == 0) binding.extraText.isVisible = false
        if ((visibleFlags and 16) == 0) binding.timeText.isVisible = false
        if ((visibleFlags and 32) == 0) binding.dateText.isVisible = false

        // Every target shares one handler, which maps the clicked view's id to its type.
        binding.subtitleText.setOnClickListener(::onClick)
        binding.countText.setOnClickListener(::onClick)
        binding.titleText.setOnClickListener(::onClick)
        binding.statusText.setOnClickListener(::onClick)
        binding.extraText.setOnClickListener(::onClick)
        binding.timeText.setOnClickListener(::onClick)
        binding.dateText.setOnClickListener(::onClick)
    }

    /**
     * Reads the laid-out height, so it is 0 before layout and throws before onViewCreated sets
     * binding.
     */
    val contentHeight: Int
        get() = binding.contentLayout.height

    companion object {
        private const val KEY_SHOW_TITLE_TIP = "key_show_title_tip"
        private const val KEY_SHOW_TYPE = "key_show_Type"
        private const val KEY_TOUCH_OUTSIDE = "key_touch_outside_event"
        /**
         * The callbacks are set on the instance, while the three flags go into arguments, where
         * onCreate and onViewCreated read them.
         */
        fun newInstance(
            showType: Int = 31,
            showTitleTip: Boolean = true,
            touchOutside: Boolean = false,
            onResult: ((type: Int) -> Unit)? = null,
            onDismiss: (() -> Unit)? = null
        ) = BottomShareDialog().apply {
            setResultCallback(onResult)
            setDismissCallback(onDismiss)
            this.arguments = bundleOf(
                KEY_SHOW_TITLE_TIP to showTitleTip,
                KEY_SHOW_TYPE to showType,
                KEY_TOUCH_OUTSIDE to touchOutside
            )
        }
    }
}
