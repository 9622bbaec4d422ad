/*
 * Inflates a countdown item layout and fills three text fields from a second count, formatted as
 * hours, minutes and seconds. A separate setter attaches a click listener to the icon.
 */
package com.evnotra.mindfulness.widget.vip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnotra.mindfulness.R
import app.databinding.ListItemBinding

class VipExclusiveForNewcomersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ListItemBinding =
        ListItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.list_item, this, true))

    private fun timeToString(time: Int): String {
        // Pads only single values below 10; 7 becomes "07", while 123 stays "123".
        return if (time < 10) "0$time" else "$time"
    }

    fun setOnCloseBtn(onClickListener: OnClickListener) {
        binding.icon.setOnClickListener(onClickListener)
    }


    /**
     * For 3725 seconds, minutes is 62, so timeText shows "01", countText "02" and statusText "05".
     * Hours are not capped, so 360000 seconds shows "100".
     */
    fun setTime(second: Int) {
        binding.apply {
            val minutes = second / 60
            timeText.text = timeToString(minutes / 60)
            countText.text = timeToString(minutes % 60)
            statusText.text = timeToString(second % 60)
        }

    }
}
