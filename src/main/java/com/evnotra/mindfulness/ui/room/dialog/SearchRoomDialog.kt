/*
 * Looks up a room by a typed id. The button hides the keyboard and asks the server for room info,
 * and a result opens the room page and closes the dialog. Empty input only shows a hint toast.
 * Outside touches do not close it, but the close icon does.
 */
package com.evnotra.mindfulness.ui.room.dialog

import android.os.Bundle
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import butterknife.OnClick
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseStyledDialogFragment
import com.evnotra.mindfulness.base.FRxAppCompatActivity
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.extension.showToast
import com.evnotra.mindfulness.https.ApiObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.room.RoomInfoActivity
import com.evnotra.mindfulness.ui.room.entity.RoomInfoEntity

class SearchRoomDialog : BaseStyledDialogFragment() {

  companion object {
    fun createDialog(jumpToRoomPage: () -> Unit) = SearchRoomDialog().apply { jumpToRoomPageCallback = jumpToRoomPage }
  }

  private var jumpToRoomPageCallback: (() -> Unit)? = null

  /**
   * Holds the id of the last search that passed the empty check; it starts empty.
   */
  private var roomId: String = ""

  @OnClick(R.id.iv_close, R.id.tvButton)
  fun onClick(view: View?) {
    when (view?.id) {
      R.id.iv_close -> dismiss()
      R.id.tvButton -> {
        dialog?.currentFocus?.also { hideKeyboard(it) }
        searchRoom()
      }
    }
  }

  override fun applyDialogStyle() {
    setStyle(STYLE_NORMAL, R.style.SearchRoomDialogStyle)
  }

  override fun getLayoutId(): Int {
    return R.layout.dialog_search_room
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dialog?.setCanceledOnTouchOutside(false)
  }

  private fun searchRoom() {
    if (requireView().findViewById<EditText>(R.id.etRoomId).text.isEmpty()) {
      showToast(this, getString(R.string.hint_input_room_id))
      return
    }

    roomId = requireView().findViewById<EditText>(R.id.etRoomId).text.toString()
    // Subscribes through the hosting activity, which must be an FRxAppCompatActivity for the cast
    // to succeed. Only onNext is overridden, so other outcomes fall to ApiObserver's own handling.
    TServerImpl.getRoomInfo(activity as FRxAppCompatActivity, roomId).subscribe(object : ApiObserver<RoomInfoEntity>() {
      override fun onNext(t: RoomInfoEntity) {
        super.onNext(t)
        // Opens the room page with the returned entity before this dialog closes.
        RoomInfoActivity.launch(context, t)
        dismiss()
      }
    })
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    this.dialog?.currentFocus?.also { hideKeyboard(it) }
  }
}
