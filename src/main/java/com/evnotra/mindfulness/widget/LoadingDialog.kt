/*
 * Shows a modal loading dialog with an animated icon and an optional caption. The constructor sets
 * window flags. onCreate inflates the layout and applies the stored message. show starts the frame
 * animation shortly after display, and dismiss stops it. setMessage can be called at any time,
 * because it only touches views once binding exists.
 */
package com.evnotra.mindfulness.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.evnotra.mindfulness.R
import app.databinding.IconCaptionBinding

class LoadingDialog(
    context: Context,
    private var message: String = "",
    assetsFlag: Boolean = false,
    private val cancelable: Boolean = true
) : Dialog(context, R.style.LoadingDialog) {
    /**
     * Taken from the icon's background in onCreate. That background must be an AnimationDrawable
     * or the cast throws.
     */
    private var animationDrawable: AnimationDrawable? = null
    private lateinit var binding: IconCaptionBinding

    /**
     * 修改dialog显示的文字。
     *
     * @param message The string of message.
     */
    fun setMessage(message: String) {
        // binding is set in onCreate; before that, the message is kept and applied there.
        this.message = message
        if (!::binding.isInitialized) return
        binding.captionText.text = message
        // An empty message hides the caption completely so it takes no space.
        binding.captionText.visibility = if (message.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun dismiss() {
        super.dismiss()
        animationDrawable?.stop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IconCaptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setMessage(message)
        animationDrawable = binding.iconImage.background as AnimationDrawable
        setCanceledOnTouchOutside(false)
        binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.color_cc000000))
        // When cancelable is true, the Dialog keeps its default cancel behaviour.
        if (!cancelable) setCancelable(false)
    }

    override fun show() {
        super.show()
        // Posted on the icon view with a 50 ms delay rather than started directly.
        binding.iconImage.postDelayed({ animationDrawable?.start() }, 50)
    }

    init {
        setCanceledOnTouchOutside(false)
        if (assetsFlag) {
            val window = window
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )
        }
    }
}
