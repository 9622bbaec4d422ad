/*
 * Provides a SmartRefreshLayout footer that shows the shared progress_indicator layout while more
 * content loads. The Translate spinner style tells the library how to move the footer during the
 * drag.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.evnotra.mindfulness.R
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.internal.InternalAbstract
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class ProgressRefreshFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InternalAbstract(context, attrs, defStyleAttr), RefreshFooter {
    init {
        LayoutInflater.from(context).inflate(R.layout.progress_indicator, this)
        mSpinnerStyle = SpinnerStyle.Translate
    }

}
