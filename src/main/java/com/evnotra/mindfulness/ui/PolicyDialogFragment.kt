/*
 * Shows the policy agreement dialog. The two policy links open CommonActivity with URLs from
 * ApiConfig and leave the dialog open. Cancel and confirm run the caller's listener and then
 * dismiss. Listeners must be set before a click, or the empty default lambdas run.
 */
package com.evnotra.mindfulness.ui

import android.view.View

import butterknife.OnClick

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseFragment
import com.evnotra.mindfulness.https.ApiConfig
import com.evnotra.mindfulness.ui.common.CommonActivity

class PolicyDialogFragment : BaseFragment() {

  override fun getLayoutId(): Int {
    return R.layout.dialog_policy
  }

  private var onCancel: () -> Unit = {}

  fun setOnCancel(listener: () -> Unit) {
    onCancel = listener
  }

  private var onConfirm: () -> Unit = {}

  fun setOnConfirm(listener: () -> Unit) {
    onConfirm = listener
  }

  @OnClick(R.id.tvUserPolicy, R.id.tvPrivacyPolicy, R.id.tvCancel, R.id.tvConfirm)
  fun onClick(view: View?) {
    // A null view or any other id falls to the empty else branch.
    when (view?.id) {
      R.id.tvCancel -> {
        onCancel()
        dismissAllowingStateLoss()
      }
      R.id.tvConfirm -> {
        onConfirm()
        dismissAllowingStateLoss()
      }
      R.id.tvUserPolicy -> {
        CommonActivity.launch(context, ApiConfig.userPolicyUrl())
      }
      R.id.tvPrivacyPolicy -> {
        CommonActivity.launch(context, ApiConfig.privacyPolicyUrl())
      }
      else -> {
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // Back presses cannot cancel the dialog, so the user has to choose cancel or confirm.
    dialog?.setCancelable(false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    fun create(): PolicyDialogFragment {
      return PolicyDialogFragment()
    }
  }
}
