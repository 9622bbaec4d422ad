/*
 * Shows a rename input prefilled with the old name and passes the confirmed text to a callback
 * given to newInstance. The callback lives only in this instance, so a dialog restored from saved
 * state closes at once instead of confirming into nothing. Confirming through subtitleView rejects
 * empty input with a toast, while titleView only hides the keyboard and closes.
 */
package com.evnotra.mindfulness.ui.videomanagement.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.core.os.bundleOf
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingDialogFragment
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.extension.nullToEmpty
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showFragmentToastText
import com.evnotra.mindfulness.extension.showKeyboard
import com.evnotra.mindfulness.util.NoNewlineInputFilter
import app.databinding.CommentInputBinding

class VideoRenameDialog : BaseViewBindingDialogFragment<CommentInputBinding>() {

    /**
     * Set only by newInstance, so a dialog built any other way confirms without reporting a
     * result.
     */
    private var onResultCallback: ((String) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // onResultCallback is not kept across recreation.
            dismissAllowingStateLoss()
            return
        }
        val vb = binding
        // Caps the name at 30 characters and, through NoNewlineInputFilter, keeps it to a single
        // line.
        vb.input.filters = arrayOf(InputFilter.LengthFilter(30), NoNewlineInputFilter())
        vb.input.setText(nullToEmpty(arguments?.getString(KEY_NAME, "")))
        // 延迟将光标移到末尾并弹出键盘
        vb.input.postDelayed({
            vb.input.setSelection(vb.input.text.length)
            vb.input.showKeyboard()
        }, 100)
        vb.subtitleView.setOnClick {
            val text = vb.input.text
            // Only empty input is rejected, so a name of spaces alone passes through unchanged.
            if (text.isNullOrEmpty()) {
                showFragmentToastText(this, getString(R.string.pls_input_audio_name))
                return@setOnClick
            }
            binding.input.hideKeyboard()
            onResultCallback?.invoke(text.toString())
            dismissAllowingStateLoss()
        }
        vb.titleView.setOnClick {
            binding.input.hideKeyboard()
            dismissAllowingStateLoss()
        }
    }

    override fun adjustWindowSize() {
        super.adjustWindowSize()
        dialog?.window?.setBackgroundDrawableResource(R.drawable.background_radius_12dp_gray)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        private const val KEY_NAME = "key_name"

        /**
         * Use this to build the dialog, because oldName becomes the prefilled text and the
         * callback is attached only here.
         */
        fun newInstance(oldName: String, onResultCallback: (String) -> Unit): VideoRenameDialog {
            return VideoRenameDialog().apply {
                arguments = bundleOf(
                    KEY_NAME to oldName
                )
                this.onResultCallback = onResultCallback
            }
        }
    }
}
