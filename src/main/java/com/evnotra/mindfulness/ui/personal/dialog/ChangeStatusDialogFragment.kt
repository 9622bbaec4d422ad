/*
 * Shows a small menu dialog with change, delete and detail entries and a close icon. Each entry
 * dismisses the dialog first and then runs its matching callback from a private field. The close
 * icon only dismisses, and ButterKnife wires the clicks once the view exists.
 */
package com.evnotra.mindfulness.ui.personal.dialog

import android.os.Bundle
import android.view.View
import butterknife.ButterKnife
import butterknife.OnClick
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDialogFragment

class ChangeStatusDialogFragment : BaseDialogFragment() {

  companion object

  private var onDetails: () -> Unit = {}
  private var onDelete: () -> Unit = {}
  private var onChange: () -> Unit = {}

  override val layoutId: Int
    get() = R.layout.dialog_change_status

  override fun applyWindowLayout() {
    super.applyWindowLayout()
    // A tap outside the window also cancels the dialog, on top of whatever window setup the base
    // class applies.
    dialog?.setCanceledOnTouchOutside(true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ButterKnife.bind(this, view)
  }

  @OnClick(R.id.tv_setting_privacy)
  fun onClickChange() {
    dismiss()

    onChange.invoke()
  }

  @OnClick(R.id.tv_delete)
  fun onClickDelete() {
    dismiss()

    onDelete.invoke()
  }

  @OnClick(R.id.tv_setting_detail)
  fun onClickDetail() {
    dismiss()

    onDetails.invoke()
  }

  @OnClick(R.id.iv_close)
  fun onClickCancel() {
    dismiss()
  }

}
