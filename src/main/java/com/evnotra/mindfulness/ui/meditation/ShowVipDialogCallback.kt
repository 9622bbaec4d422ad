/*
 * Callback that ignores its success flag and refreshes the activity with the user info stored in
 * PrefsUtil.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.util.PrefsUtil

internal class ShowVipDialogCallback(private val activity: LoopSoundAddTimeActivity) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        activity.updateUserInfo(PrefsUtil.getUserInfo())
    }
}
