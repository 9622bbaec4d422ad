/*
 * Compound row view that inflates image_text_item into itself and shows a title, a subtitle and an
 * optional icon, with colours for both texts. Each property setter writes straight into the bound
 * child views, so an assignment made in init or later from code shows at once. init inflates
 * first, because every setter dereferences binding, then applies XML attributes through those same
 * setters and finally sets the background.
 */
package com.evnotra.mindfulness.energyalarm.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ImageTextItemBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getDrawableCompat

class AlarmConfigView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init before any property setter runs; a setter called earlier would touch an
     * uninitialised binding.
     */
    private val binding: ImageTextItemBinding
    var leftText: String = ""
        set(value) {
            binding.titleText.text = value
            field = value
        }
    var rightText: String = ""
        set(value) {
            binding.subtitleText.text = value
            field = value
        }
    /**
     * Sentinel -1 hides the icon with GONE, so it takes no layout space; any other value is loaded
     * as a drawable resource and made visible.
     */
    var iconRes = -1
        set(iconRes) {
            if (iconRes != -1) {
                binding.iconImage.visibility = View.VISIBLE
                binding.iconImage.setImageResource(iconRes)
            } else {
                binding.iconImage.visibility = View.GONE
            }
            field = iconRes
        }
    var leftTextColor = Color.BLACK
        set(leftTextColor) {
            binding.titleText.setTextColor(leftTextColor)
            field = leftTextColor
        }
    var rightTextColor = Color.BLACK
        set(rightTextColor) {
            binding.subtitleText.setTextColor(rightTextColor)
            field = rightTextColor
        }
    /**
     * Has no setter and is only read once in init for the background, so a later assignment does
     * not re-apply it.
     */
    var imgRes = 0

    init {
        binding = ImageTextItemBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.image_text_item,
                this, true
            )
        )
        // Missing attributes fall back to the defaults given below, such as an empty string for
        // the texts.
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.AlarmConfigView
        )
        leftText = ta.getString(R.styleable.AlarmConfigView_alarmConfigLeftText) ?: ""
        rightText = ta.getString(R.styleable.AlarmConfigView_alarmConfigRightText) ?: ""
        imgRes = ta.getResourceId(R.styleable.AlarmConfigView_image_background, R.drawable.rect_line_sel)
        iconRes = ta.getResourceId(R.styleable.AlarmConfigView_select_icon, -1)
        leftTextColor = ta.getColor(R.styleable.AlarmConfigView_left_text_color, context.getColorCompat(R.color.color_5))
        rightTextColor =
            ta.getColor(R.styleable.AlarmConfigView_right_text_color, context.getColorCompat(R.color.color_9))
        // The TypedArray is recycled only after every attribute has been read from it.
        ta.recycle()

        background = context.getDrawableCompat(imgRes)
    }
}
