/*
 * Bottom dialog with a close action and an unlock action. titleView closes it. subtitleView logs
 * an unlock event, opens the drainage page and runs the caller's unlock action. show() builds the
 * dialog and hands it to Tools.replaceDialogFragment under a fixed tag.
 */
package com.evnotra.mindfulness.ui.home.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import com.evnotra.mindfulness.extension.openDrainagePage
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.util.Analytics
import com.evnotra.mindfulness.util.Tools
import app.databinding.FourTextBinding

/**
 * 白噪音试用结束 Dialog
 */
class WhiteNoiseTrialFinishDialog : BaseViewBindingBottomDialogFragment<FourTextBinding>() {

    private var unlockAction: (() -> Unit)? = null

    private fun initClicks() = with(binding) {
        titleView.setOnClick {
            dismissAllowingStateLoss()
        }
        subtitleView.setOnClick {
            Analytics.reportEvent("pure", "unlock", "unlock")
            requireContext().openDrainagePage()
            // The dialog is not dismissed here, so it stays open after the unlock action runs.
            unlockAction?.invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClicks()
    }

    override fun adjustWindowSize() {
        super.adjustWindowSize()
        // Keeps the base sizing and also lets a tap outside close the dialog.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun applyStyle() {
        setStyle(STYLE_NORMAL, R.style.LightThemeDialog)
    }

    companion object {

        fun newInstance(toUnlockAction: () -> Unit): WhiteNoiseTrialFinishDialog {
            return WhiteNoiseTrialFinishDialog().apply {
                // Held only as a field, not in the arguments.
                unlockAction = toUnlockAction
            }
        }

        fun show(fm: FragmentManager, toUnlockAction: () -> Unit) {
            val dialog = newInstance(toUnlockAction)
            // Uses the same fixed tag on every call.
            Tools.replaceDialogFragment(fm, dialog, "WhiteNoiseTrialFinishDialog")
        }
    }

}
