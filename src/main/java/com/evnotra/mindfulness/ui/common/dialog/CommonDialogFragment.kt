/*
 * Configurable two-button message dialog built by chaining setters that each return the same
 * fragment. The setters only store values; onViewCreated copies them onto the views. Configuration
 * must therefore be done before the dialog's view is created. Both buttons run their optional
 * listener and then dismiss. Cancelling by back press or outside touch runs the separate cancel
 * action instead.
 */
package com.evnotra.mindfulness.ui.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.base.BaseViewBindingDialogFragment
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setOnClick
import app.databinding.CommonDialogBinding

class CommonDialogFragment : BaseViewBindingDialogFragment<CommonDialogBinding>() {

    private var onCancelAction: (() -> Unit)? = null
    fun setOnCancelAction(cancelAction: () -> Unit): CommonDialogFragment {
        this.onCancelAction = cancelAction
        return this
    }
    private var content: SpannableStringBuilder? = null
    fun setInfoRes(@StringRes stringId: Int): CommonDialogFragment {
        // Before the fragment is attached, context is null, so the string resolves through the
        // application context.
        content = SpannableStringBuilder(
            (context ?: MindfulnessApplication.mContext).getString(stringId)
        )
        return this
    }
    fun setInfo(info: SpannableStringBuilder?): CommonDialogFragment {
        content = info
        return this
    }
    fun setInfo(info: String?): CommonDialogFragment {
        content = SpannableStringBuilder(info ?: "")
        return this
    }
    // left
    private var secondText: String = ""
    private var secondTextListener: View.OnClickListener? = null
    /**
     * The left button is the secondText view. An empty label hides it in onViewCreated.
     */
    fun setLeftButtonRes(
        @StringRes stringId: Int,
        click: View.OnClickListener? = null
    ): CommonDialogFragment {
        secondText = (context ?: MindfulnessApplication.mContext).getString(stringId)
        secondTextListener = click
        return this
    }
    fun setLeftButton(
        title: String?,
        click: View.OnClickListener? = null
    ): CommonDialogFragment {
        secondText = title ?: ""
        secondTextListener = click
        return this
    }
    private var secondTextColor: Int? = null
    fun setLeftTextColor(@ColorRes textColor: Int): CommonDialogFragment {
        secondTextColor = (context ?: MindfulnessApplication.mContext).getColorCompat(textColor)
        return this
    }
    // right
    private var thirdText: String = ""
    private var thirdTextListener: View.OnClickListener? = null
    /**
     * The right button is the thirdText view. It stays visible even when its label is empty.
     */
    fun setRightButtonRes(
        @StringRes stringId: Int,
        click: View.OnClickListener? = null
    ): CommonDialogFragment {
        thirdText = (context ?: MindfulnessApplication.mContext).getString(stringId)
        thirdTextListener = click
        return this
    }
    fun setRightButton(
        title: String?,
        click: View.OnClickListener? = null
    ): CommonDialogFragment {
        thirdText = title ?: ""
        thirdTextListener = click
        return this
    }
    private var thirdTextColor: Int? = null
    fun setRightTextColor(@ColorRes textColor: Int): CommonDialogFragment {
        thirdTextColor = (context ?: MindfulnessApplication.mContext).getColorCompat(textColor)
        return this
    }
    /**
     * This does exactly what setRightButtonRes does, so both fill the same right button.
     */
    fun setConfirmButtonRes(
        @StringRes stringId: Int,
        click: View.OnClickListener? = null
    ): CommonDialogFragment {
        thirdText = (context ?: MindfulnessApplication.mContext).getString(stringId)
        thirdTextListener = click
        return this
    }
    // title
    private var title: String = ""
    fun setTitleRes(@StringRes stringId: Int): CommonDialogFragment {
        title = (context ?: MindfulnessApplication.mContext).getString(stringId)
        return this
    }
    fun setTitle(title: String?): CommonDialogFragment {
        this.title = title ?: ""
        return this
    }
    // click
    private fun onLeftClick(view: View) {
        secondTextListener?.onClick(view)
        // The dismiss happens even with no listener, so every button tap closes the dialog.
        dismiss()
    }
    private fun onClickRight(view: View) {
        thirdTextListener?.onClick(view)
        dismiss()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // fourth title
            fourthText.run {
                // An empty title hides the fourthText view, so the dialog shows only the message
                // and buttons.
                visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
                text = title
            }
            firstText.run {
                // LinkMovementMethod lets clickable spans inside the SpannableStringBuilder
                // content respond to taps.
                movementMethod = LinkMovementMethod()
                text = content
            }
            secondText.run {
                // A bare secondText here would resolve to the binding's TextView, so the String
                // field is named through the fragment.
                text = this@CommonDialogFragment.secondText
                if (this@CommonDialogFragment.secondText.isEmpty()) visibility = View.GONE
                setOnClick { secondView ->
                    onLeftClick(secondView)
                }
            }
            thirdText.run {
                text = this@CommonDialogFragment.thirdText
                // Inside these run blocks, secondText and thirdText resolve to the binding's
                // TextViews. A color is applied only if its setter was called; otherwise the
                // layout's color stays.
                this@CommonDialogFragment.secondTextColor?.let(secondText::setTextColor)
                this@CommonDialogFragment.thirdTextColor?.let(thirdText::setTextColor)
                setOnClick { thirdView ->
                    onClickRight(thirdView)
                }
            }
        }
    }
    private fun onCancel() {
        // DialogFragment calls onCancel only for a cancel, not for dismiss(), so the button taps
        // never reach this action.
        onCancelAction?.invoke()
    }
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel()
    }

    private var adjustForKeyboard = false
    fun setAdjustForKeyboard(onSoftKeyboard: Boolean): CommonDialogFragment {
        adjustForKeyboard = onSoftKeyboard
        return this
    }
    override fun adjustWindowSize() {
        super.adjustWindowSize()
        if (adjustForKeyboard) {
            // This runs after the base sizing. FLAG_ALT_FOCUSABLE_IM is passed as both value and
            // mask, so that one bit is set. No other window flags change.
            dialog?.window?.run {
                setFlags(
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                )
            }
        }
    }
    companion object {
        fun newInstance() = CommonDialogFragment()

        /** The same factory under the other names its callers use. */
        val factory get() = this
        /**
         * Each alias builds a new, unconfigured fragment through newInstance.
         */
        fun create() = newInstance()
        fun newBuilder() = newInstance()
        fun builder() = newInstance()
    }
}
