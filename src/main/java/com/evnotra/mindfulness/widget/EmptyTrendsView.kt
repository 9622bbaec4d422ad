/*
 * Empty-state panel inflated from recent_meditation_users that fills its parent. It colors part of
 * two prompt strings with the app theme color and wires two text views to open screens. It then
 * reloads the recent-users list, and refresh can be called again later to reload it.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.requireLogin
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.personal.NewPersonalCardActivity
import com.evnotra.mindfulness.ui.room.RoomModeActivity
import app.databinding.RecentMeditationUsersBinding

/**
 * summary: 空视图
 */
class EmptyTrendsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = RecentMeditationUsersBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.recent_meditation_users, this)
    )

    init {
        // These params are set during init, so a parent that adds the view with its own params
        // replaces them.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        initEmpty()
        // The personal card opens only through requireLogin's block, while the room mode screen on
        // the next view opens with no login check.
        binding.tvUserName4.setOnClick {
            requireLogin(context) {
                NewPersonalCardActivity.start(context)
            }
        }
        binding.tvUserName3.setOnClick {
            RoomModeActivity.start(context)
        }
    }

    private fun initEmpty() {
        val text5 = context.getString(R.string.hold_together)
        binding.tvUserName5.text = SpannableStringBuilder().append(text5).apply {
            // Colors from the second character to the end and leaves the first in the default
            // color; e.g. for a six-character string, indices 1 to 5 are colored.
            setSpan(ForegroundColorSpan(context.getColorCompat(R.color.mindfulness_apptheme)), 1, text5.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val text2 = context.getString(R.string.empty_trends_tip)
        binding.tvUserName2.text = SpannableStringBuilder().append(text2).apply {
            // Colors the two characters that end two before the end; e.g. in a 20-character
            // string, indices 16 and 17 are colored and the last two are not.
            setSpan(ForegroundColorSpan(context.getColorCompat(R.color.mindfulness_apptheme)), text2.length - 4, text2.length - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        refresh()
    }

    fun refresh() {
        binding.rvRecentUsers.refresh()
    }

}
