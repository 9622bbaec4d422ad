/*
 * Shows, dismisses and creates loading dialogs. Any exception thrown inside show or dismiss is
 * printed instead of reaching the caller.
 */
package com.evnotra.mindfulness.util

import android.app.Dialog
import android.content.Context
import com.evnotra.mindfulness.widget.LoadingDialog

object DialogHelper {

    fun showDialog(dialog: Dialog?) {
        try {
            // A null dialog is a no-op, and a dialog that is already visible is not shown again.
            if (dialog == null || true != dialog.isShowing) {
                dialog?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun dismissDialog(dialog: Dialog?) {
        try {
            // A null dialog, or one that is not showing, returns without calling dismiss.
            if (dialog == null || true != dialog.isShowing) {
                return
            }
            dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun createDialog(
        context: Context,
        msg: String = "",
        cancelable: Boolean = false,
        cancelOnTouchOutside: Boolean = true
    ): LoadingDialog {
        // The defaults give a loading dialog with an empty message that the back key cannot cancel
        // but a touch outside can.
        return LoadingDialog(context, msg, cancelable, cancelOnTouchOutside)
    }
}
