/*
 * Dialog showing a message with three buttons. One opens a settings page and leaves the dialog
 * open. The other two dismiss the dialog and report false or true to the callback. Set the message
 * before the view is created, because onViewCreated reads it only once.
 */
package com.evnotra.mindfulness.ui.common.dialog

import android.os.Bundle
import android.view.View
import com.evnotra.mindfulness.base.BaseViewBindingDialogFragment
import com.evnotra.mindfulness.util.BatteryOptimiseUtil
import com.evnotra.mindfulness.util.PermissionUtil
import app.databinding.ButtonGroupBinding

class ConfirmDialogFragment : BaseViewBindingDialogFragment<ButtonGroupBinding>() {
  private var message: String? = null
  private var callback: ((Boolean) -> Unit)? = null

  private fun onOpenSettingsClick(view: View) {
    openPermissionSettings()
  }

  private fun onNegativeClick(view: View) {
    dismiss()

    // Dismissing comes first, so the callback runs after the dialog has begun closing.
    callback?.invoke(false)
  }

  private fun onPositiveClick(view: View) {
    dismiss()

    callback?.invoke(true)
  }

  /** Open Permission Settings. */
  private fun openPermissionSettings() {
    val hasPermission = PermissionUtil.hasPermission()
    // When PermissionUtil.hasPermission is true, the permission page opens. Otherwise the app
    // settings page opens.
    if (hasPermission) {
      PermissionUtil.openPermissionPage(requireContext())
    } else {
      BatteryOptimiseUtil.openAppSettings(requireContext())
    }
  }

  fun setMessage(message: String?) {
    this.message = message
  }

  fun setCallback(callback: ((Boolean) -> Unit)?) {
    this.callback = callback
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The view is bound again here from the root view rather than taken from the base class's
    // binding.
    ButtonGroupBinding.bind(view).run {
      firstButton.setOnClickListener(::onOpenSettingsClick)
      titleView.text = message
      secondButton.setOnClickListener(::onNegativeClick)
      thirdButton.setOnClickListener(::onPositiveClick)
    }
  }
}
