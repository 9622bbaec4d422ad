package com.evnotra.lib.utilandview.view

import android.content.Context
import android.util.AttributeSet
import com.makeramen.roundedimageview.RoundedImageView

/**
 * A round avatar image: a [RoundedImageView] drawn as an oval.
 */
open class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundedImageView(context, attrs, defStyleAttr) {
    init {
        isOval = true
    }
}
