/*
 * Adds even gaps between the avatars in the recent-users list. It waits for a layout pass in which
 * the list has been measured, adds one spacing decoration, and then unregisters itself.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.view.ViewTreeObserver
import app.databinding.RecentMeditationUsersViewBinding
import com.evnotra.mindfulness.util.Tools

class AvatarLayoutListener(
    private val binding: RecentMeditationUsersViewBinding,
    private val usersView: RecentMeditationUsersView,
    private val context: Context
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // A zero width means the list has not been sized yet. The decoration count check means the
        // spacing is added at most once.
        if (binding.list.measuredWidth != 0 && binding.list.itemDecorationCount == 0) {
            val blankWidth =
                binding.list.measuredWidth - usersView.cellSize * usersView.maxAvatarCount

            val outerSpacing = 0
            // The leftover width is split across the gaps between avatars. For example, a 1000 px
            // list with 100 px cells and 8 avatars leaves 200 px, and 200 / 7 gives 28 px per gap.
            val innerSpacing = blankWidth / (usersView.maxAvatarCount - 1)

            binding.list.addItemDecoration(
                Tools.getSpaceItemDecoration(
                    context,
                    outerSpacing,
                    innerSpacing,
                    outerSpacing
                )
            )
            binding.list.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
