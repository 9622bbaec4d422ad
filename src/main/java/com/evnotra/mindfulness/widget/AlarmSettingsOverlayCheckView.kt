/*
 * A two-option selector. Tapping titleText or contentFrame marks that view selected, clears the
 * other and reports the tapped view's id to onCheckedChangeListener. titleText starts selected
 * without notifying the listener, and select drives the same path from code.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.setOnClick
import app.databinding.TextFrameBinding

/**
 * 提醒设置这个弹层 选择器
 */
class AlarmSettingsOverlayCheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = TextFrameBinding.bind(View.inflate(context, R.layout.text_frame, this))
    var onCheckedChangeListener: ((Int) -> Unit)? = null

    init {
        setupView()
    }

    private fun setupView() {
        binding.titleText.setOnClick {
            binding.titleText.isSelected = true
            binding.contentFrame.isSelected = false
            onCheckedChangeListener?.invoke(R.id.titleText)
        }
        binding.contentFrame.setOnClick {
            binding.titleText.isSelected = false
            binding.contentFrame.isSelected = true
            onCheckedChangeListener?.invoke(R.id.contentFrame)
        }
        // The initial state is set directly, so the listener is not called for it.
        binding.titleText.isSelected = true
    }

    /**
     * Goes through performClick so that selection and listener follow the tap path; any id other
     * than the two is ignored.
     */
    fun select(viewId: Int) {
        when (viewId) {
            R.id.titleText -> {
                binding.titleText.performClick()
            }
            R.id.contentFrame -> {
                binding.contentFrame.performClick()
            }
        }
    }
}
