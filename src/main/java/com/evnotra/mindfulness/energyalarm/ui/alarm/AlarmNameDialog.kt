/*
 * Shows a dialog for renaming an alarm. newInstance keeps the save callback directly and puts the
 * current name and id into the arguments bundle. onViewCreated fills the input from those
 * arguments, and submit passes the chosen name to the callback before closing.
 */
package com.evnotra.mindfulness.energyalarm.ui.alarm

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.databinding.DialogInputBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingDialogFragment
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.extension.setOnClick

class AlarmNameDialog : BaseViewBindingDialogFragment<DialogInputBinding>() {

  /**
   * Set only by newInstance; when it is null, submit just closes the dialog.
   */
  private var onSave: ((String) -> Unit)? = null
  private var alarmId: Int = 0

  private fun loadArguments() {
    val name = arguments?.getString("key_alarm_name", "") ?: ""
    alarmId = arguments?.getInt("key_alarm_id") ?: 0
    binding.editInput.run {
      setText(name)
      // Puts the cursor after the text but never past position 12, so a 15-character name leaves
      // it at 12.
      setSelection(name.length.coerceAtMost(12))
    }
  }

  private fun initListeners() {
    binding.imageIcon.setOnClick {
      dismiss()
    }
    binding.buttonSubmit.setOnClick {
      // With alarm id 3 and an empty input, the callback receives the default name string with 3
      // appended.
      onSave?.run {
        // An empty input falls back to the default name followed by the alarm id
        invoke(if (binding.editInput.text.isNotEmpty()) binding.editInput.text.toString() else String.format("%s%s", context?.getString(R.string.alarm_default_name), alarmId))
      }
      dismiss()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Only the close icon, submit or other dismiss paths close the dialog; a touch outside it does
    // not.
    dialog?.setCanceledOnTouchOutside(false)
    loadArguments()
    initListeners()
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Hides the keyboard from whichever view in the dialog window still holds focus.
    this.dialog?.currentFocus?.hideKeyboard()
  }

  override fun applyStyle() {
    setStyle(STYLE_NORMAL, R.style.CommonDialogStyle)
  }

  companion object {
    fun newInstance(
      alarmId: Int,
      alarmName: String,
      onSave: (String) -> Unit,
    ): AlarmNameDialog {
      return AlarmNameDialog().apply {
        this.onSave = onSave
        arguments = bundleOf("key_alarm_name" to alarmName, "key_alarm_id" to alarmId)
      }
    }
  }
}
