/*
 * Collects a question from the user, with a live counter showing the typed length out of 100.
 * Submit passes non-empty text to submitCallback and closes the dialog. Closing with a draft asks
 * for confirmation first. Dismissing also hides the soft keyboard from the focused view.
 */
package com.evnotra.mindfulness.ui.room.dialog

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.OnClick
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDialogFragment
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.extension.onTextChanged
import com.evnotra.mindfulness.extension.showToastRes
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.util.Tools

class RoomAskQuestionDialog : BaseDialogFragment() {

  companion object

  var submitCallback: ((content: String) -> Unit)? = null


  override fun getLayoutId(): Int {
    return R.layout.dialog_room_ask_question
  }

  override fun applyDialogStyle() {
    setStyle(STYLE_NORMAL, R.style.AskQuestionDialogStyle)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // words number
    requireView().findViewById<TextView>(R.id.tvWordsNumber).text = "%s/100".format(0)
    requireView().findViewById<EditText>(R.id.etQuestion).onTextChanged { s, _, _, _ ->
      requireView().findViewById<TextView>(R.id.tvWordsNumber).text = "%s/100".format(s?.length ?: 0)
    }
  }

  override fun dismiss() {
    super.dismiss()
    dialog?.currentFocus?.also { hideKeyboard(it) }
  }

  @OnClick(R.id.iv_close, R.id.tvSubmit)
  fun onClick(view: View?) {
    when (view?.id) {
      R.id.iv_close -> {
        // A draft routes to the confirm dialog instead of closing, so one tap cannot lose typed
        // text.
        if (requireView().findViewById<EditText>(R.id.etQuestion).text.isNotEmpty()) {
          showDiscardConfirm()
          return
        }
        dismiss()
      }
      R.id.tvSubmit -> {
        // Empty input only shows a toast; the callback is skipped and the dialog stays open.
        if (requireView().findViewById<EditText>(R.id.etQuestion).text.isEmpty()) {
          showToastRes(this, R.string.input_question)
          return
        }

        // Runs the callback before dismiss, while the view still holds the text. With no callback
        // set, the text is dropped but the dialog still closes.
        submitCallback?.invoke(requireView().findViewById<EditText>(R.id.etQuestion).text.toString())
        dismiss()
      }
    }
  }

  private fun showDiscardConfirm() {
    // The give-up action calls this dialog's own dismiss, which discards the draft. The cancel
    // action leaves the question dialog open.
    Tools.showDialog(
        childFragmentManager,
        CommonDialogFragment.Builder
            .create()
            .setTitle(R.string.safe_tip)
            .setMessage(R.string.sure_give_up_content)
            .build(R.string.cancel)
            .setNegativeButton(
                R.string.give_up,
                onClickListener =
                { dismiss() }),
        "showDiscardAskQuestionDialog"
    )
  }
}
