/*
 * Two-flag callback that ignores both isVip and isNewUser and always pushes the stored PrefsUtil
 * user info to the activity.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.util.PrefsUtil

internal class ShowVipDialogResultCallback(private val activity: LoopSoundAddTimeActivity) : (Boolean, Boolean) -> Unit {
    override fun invoke(isVip: Boolean, isNewUser: Boolean) {
        activity.updateUserInfo(PrefsUtil.getUserInfo())
    }
}
