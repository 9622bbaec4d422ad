/*
 * Shows a title and a subtitle from the image_text_stats layout over a background drawable, all
 * taken from XML attributes. Each text and color property has a setter that writes straight
 * through to its bound TextView and then stores the value. Assigning a property in init or later
 * therefore updates the screen at once.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ImageTextStatsBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getDrawableCompat

class GuideConfigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Declared first so the property setters below can reach it. inflate attaches the layout to
     * this view and returns this view, so bind finds the children inside it.
     */
    private val binding: ImageTextStatsBinding =
        ImageTextStatsBinding.bind(LayoutInflater.from(context).inflate(R.layout.image_text_stats, this, true))

    /**
     * The initializer sets the field without running the setter; the assignment in init is what
     * first pushes text to the view.
     */
    var leftText = ""
        set(value) {
            binding.titleText.text = value
            field = value
        }
    var rightText = ""
        set(value) {
            binding.subtitleText.text = value
            field = value
        }
    private var leftTextColor: Int = context.getColorCompat(R.color.FF333A3D)
        set(value) {
            binding.titleText.setTextColor(value)
            field = value
        }
    private var rightTextColor: Int = context.getColorCompat(R.color.FF1691F4)
        set(value) {
            binding.subtitleText.setTextColor(value)
            field = value
        }
    var rightImgRes: Int = 0

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.GuideConfigView)
        leftText = ta.getString(R.styleable.GuideConfigView_gcv_leftText) ?: ""
        rightText = ta.getString(R.styleable.GuideConfigView_gcv_rightText) ?: ""
        // gcv_rightImg is used when set; otherwise gcv_rightNormalImg, and otherwise the default
        // check drawable.
        rightImgRes = ta.getResourceId(
            R.styleable.GuideConfigView_gcv_rightImg,
            ta.getResourceId(R.styleable.GuideConfigView_gcv_rightNormalImg, R.drawable.ic_recovered_check)
        )
        leftTextColor = ta.getColor(
            R.styleable.GuideConfigView_gcv_leftTextColor,
            context.getColorCompat(R.color.FF333A3D)
        )
        rightTextColor = ta.getColor(
            R.styleable.GuideConfigView_gcv_rightTextColor,
            context.getColorCompat(R.color.FF1691F4)
        )
        ta.recycle()
        // The image is applied once, as the whole view's background; assigning rightImgRes later
        // does not update it.
        background = context.getDrawableCompat(rightImgRes)
    }
}
