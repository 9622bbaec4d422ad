/*
 * Handles soft keyboard events. On open, it sizes the expression editor and shows its edit panel
 * from the activity's mood state. On close, it tells the editor that the keyboard is hidden.
 */
package com.evnotra.mindfulness.ui.meditation

import android.graphics.Rect
import com.evnotra.mindfulness.widget.KeyboardStatePopupWindow
import app.databinding.MeditationDetailBinding

/**
 * 键盘状态监听，键盘打开时显示编辑面板
 */
class KeyboardStateListener(
    private val binding: MeditationDetailBinding,
    private val activity: NewEndMeditateActivity
) : KeyboardStatePopupWindow.OnKeyboardStateListener {

    override fun onOpened(keyboardHeight: Int) {
        val displayFrame = Rect()
        binding.resizeLayout.getWindowVisibleDisplayFrame(displayFrame)
        // Passes the keyboard height along with the visible frame height plus the status bar
        // height, for example 1800 + 60 = 1860.
        binding.expressionEditor.resizeSpaceView(
            keyboardHeight,
            displayFrame.height() + NewEndMeditateActivity.getStatusBarHeight(activity)
        )

        // Mood is passed minus one, so mood 3 gives 2. An empty mood text falls back to the
        // default text.
        binding.expressionEditor.showEditPanel(
            NewEndMeditateActivity.getMood(activity) - 1,
            if (NewEndMeditateActivity.getMoodText(activity).isNotEmpty()) NewEndMeditateActivity.getMoodText(
                activity
            ) else NewEndMeditateActivity.getDefaultMoodText(activity)
        )
        activity.refreshSaveState()
    }

    override fun onClosed() {
        binding.expressionEditor.keyboardHidden()
    }
}
