/*
 * A small dialog asks for a name and passes it as a string to the callback given to create. create
 * stores the callback in a field, and initClicks wires the two buttons once the view exists.
 * adjustWindowSize sets the window width to two thirds of the screen.
 */
package com.evnotra.mindfulness.ui.meditation.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.evnotra.lib.utilandview.extension.screenWidth
import com.evnotra.lib.utilandview.extension.setClickAction
import com.evnotra.lib.utilandview.extension.showToast
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingDialogFragment
import app.databinding.InputDialogBinding

class TimerTypeAddDialog : BaseViewBindingDialogFragment<InputDialogBinding>() {

    companion object {
        fun create(onSaveAction: (content: String) -> Unit): TimerTypeAddDialog {
            return TimerTypeAddDialog().apply {
                this.onSaveAction = onSaveAction
            }
        }
    }

    private var onSaveAction: ((content: String) -> Unit)? = null

    private fun initClicks() {
        binding.run {
            negativeButton.setClickAction {
                // negativeButton acts as save here. An empty field shows a toast and leaves the
                // dialog open. Otherwise the string template turns the text into a String, which
                // is passed on before the dialog closes.
                val name = inputEdit.text

                if (name.isEmpty()) {
                    this@TimerTypeAddDialog.showToast(getString(R.string.pls_input_name))
                } else {
                    onSaveAction?.invoke("$name")
                    dismissAllowingStateLoss()
                }
            }
            // positiveButton only closes the dialog and calls nothing.
            positiveButton.setClickAction {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun applyStyle() = setStyle(STYLE_NORMAL, R.style.MaterialAlertDialogTheme)

    override fun adjustWindowSize() {
        super.adjustWindowSize()
        // On a screen 1080 px wide this gives 712 px (712.8 truncated), and the height follows the
        // content.
        dialog?.window?.setLayout((requireContext().screenWidth * 0.66).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClicks()
    }
}
