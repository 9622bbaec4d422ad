/*
 * Shows an icon and a label for one bell ring mode. It keeps the label text given to setData, so
 * reset can put it back after setText has replaced it. Selection is drawn by setting the selected
 * flag on the icon and the label.
 */
package com.evnotra.mindfulness.energyalarm.ui.alarm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import app.databinding.AlarmBellRingModeViewBinding

class AlarmBellRingModeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = AlarmBellRingModeViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the last text passed to setData, and stays empty until setData runs.
     */
    private var originText = ""

    fun reset() {
        binding.labelText.text = originText
        isSelected = false
    }

    fun setData(@DrawableRes icon: Int, text: String) {
        originText = text
        binding.iconImage.setImageResource(icon)
        binding.labelText.text = text
    }

    fun setSelectState(isSelected: Boolean) {
        binding.iconImage.isSelected = isSelected
        binding.labelText.isSelected = isSelected
    }

    fun setText(text: String) {
        binding.labelText.text = text
    }
}
