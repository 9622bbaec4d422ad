/*
 * Turns each delete press into a listener call instead of normal deletion. The press can arrive as
 * a hardware key event, as a key event sent through the input connection, or as a one-character
 * backward deleteSurroundingText from a soft keyboard. None of these paths removes text from the
 * field itself, so the listener decides what to clear or where to move focus.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText

/**
 * 验证码的单个输入框：按下删除键时回调 [OnDelKeyEventListener]，空框里按删除也能收到。
 *
 * Soft keyboards send the delete either as a key event or as deleteSurroundingText; both reach
 * the listener once per key press.
 */
class CodeEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnDelKeyEventListener {
        fun onDeleteClick()
    }

    private var delKeyEventListener: OnDelKeyEventListener? = null

    fun setDelKeyEventListener(listener: OnDelKeyEventListener?) {
        delKeyEventListener = listener
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // No wrapper is made when the base view offers no connection.
        val connection = super.onCreateInputConnection(outAttrs) ?: return null
        return DelKeyInputConnection(connection)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            delKeyEventListener?.onDeleteClick()
            // Returning true keeps the base class from deleting a character.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private inner class DelKeyInputConnection(target: InputConnection) : InputConnectionWrapper(target, true) {

        override fun sendKeyEvent(event: KeyEvent): Boolean {
            if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                // Only ACTION_DOWN calls the listener, so a press and its release count once, but
                // the matching ACTION_UP is still swallowed.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    delKeyEventListener?.onDeleteClick()
                }
                return true
            }
            return super.sendKeyEvent(event)
        }

        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // A single backward delete is the delete key; other lengths are edits by the keyboard.
            if (beforeLength == 1 && afterLength == 0) {
                delKeyEventListener?.onDeleteClick()
                // Returning true without calling super leaves the text unchanged.
                return true
            }
            return super.deleteSurroundingText(beforeLength, afterLength)
        }
    }
}
