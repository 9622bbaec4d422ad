/*
 * Shows a dialog for entering a room id, looks the room up on the server, and on a result opens
 * the room info screen, closes itself and runs the callback given to newInstance. Both clickable
 * texts go through onClick: unitText hides the keyboard and starts the lookup, and labelText just
 * closes the dialog. The callback can only be set through newInstance, so a dialog built any other
 * way skips it.
 */
package com.evnotra.mindfulness.ui.room.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingDialogFragment
import com.evnotra.mindfulness.base.FRxAppCompatActivity
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.extension.showFragmentToastText
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.room.RoomInfoActivity
import com.evnotra.mindfulness.ui.room.entity.RoomInfoEntity
import app.databinding.EditTextFormBinding

class RoomIdInputDialog : BaseViewBindingDialogFragment<EditTextFormBinding>() {
    // 加入指定Id的房间
    private var jumpToRoomPage: (() -> Unit)? = null
    private var roomId: String = ""

    private fun joinRoomById() {
        // An empty field shows a hint toast and sends no request; text made only of spaces is not
        // empty and is sent.
        if (binding.input.text.isEmpty()) {
            showFragmentToastText(
                this, getString(R.string.hint_input_room_id)
            )
            return
        }
        roomId = binding.input.text.toString()
        // The dialog must be attached to an FRxAppCompatActivity, because the cast throws for any
        // other host and for a detached dialog.
        TServerImpl.searchRoom(activity as FRxAppCompatActivity, roomId)
            .subscribe(object : LiveDataSingleObserver<RoomInfoEntity>() {
                override fun onNext(t: RoomInfoEntity) {
                    super.onNext(t)
                    // The dialog's own context: inside the observer, a bare context is the observer's.
                    RoomInfoActivity.startWithRoomId(this@RoomIdInputDialog.context, t.homeId)
                    dismiss()
                    // Runs after dismiss, so the callback sees the dialog already closing.
                    jumpToRoomPage?.invoke()
                }
            })
    }

    fun onClick(v: View?) {
        when (v) {
            binding.unitText -> {
                // Hides the keyboard before the request, while the focused view is still
                // reachable.
                dialog?.currentFocus?.let { it.hideKeyboard() }
                joinRoomById()
            }
            binding.labelText -> dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.dialog?.currentFocus?.let { it.hideKeyboard() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the buttons close the dialog; a touch outside it is ignored.
        dialog?.setCanceledOnTouchOutside(false)
        binding.labelText.setOnClickListener {
            onClick(it)
        }
        binding.unitText.setOnClickListener {
            onClick(it)
        }
    }

    override fun applyStyle() {
        setStyle(STYLE_NORMAL, R.style.MDialog)
    }

    companion object {
        fun newInstance(jumpToRoomPage: (() -> Unit)): RoomIdInputDialog {
            return RoomIdInputDialog().apply {
                this.jumpToRoomPage = jumpToRoomPage
            }
        }
    }
}
