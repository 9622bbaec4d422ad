/*
 * Overlay view that inflates image_pair, sizes its left image as a square of circleSize pixels,
 * and starts hidden. Callers toggle it with show and hide. Both sizes default to dp values
 * converted to pixels and can be overridden through XML dimension attributes.
 */
package com.evnotra.mindfulness.energyalarm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import app.databinding.ImagePairBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.setSize

class GuideClickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {
    private var circleSize = dipToPx(160f).toInt()
    private var handSize = dipToPx(22f).toInt()

    private val binding: ImagePairBinding

    init {
        // Attributes are read before inflation, and the field initialisers above supply the
        // fallbacks passed to getDimensionPixelSize.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.GuideClickView)
        circleSize = ta.getDimensionPixelSize(R.styleable.GuideClickView_circle_size, circleSize)
        handSize = ta.getDimensionPixelSize(R.styleable.GuideClickView_hand_size, handSize)
        ta.recycle()
        binding = ImagePairBinding.bind(LayoutInflater.from(context).inflate(R.layout.image_pair, this, true))
        // Starts as GONE, so it takes no layout space until show is called.
        visibility = GONE
        binding.leftImage.setSize(circleSize, circleSize)
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
