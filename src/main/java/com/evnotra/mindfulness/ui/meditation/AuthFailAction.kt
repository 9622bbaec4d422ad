/*
 * Shows a fixed heart-rate authorization failure toast; the message passed to invoke is not used.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.showToastText

/**
 * 心率授权失败回调，提示授权失败
 */
internal class AuthFailAction(
    private val activity: NewEndMeditateActivity
) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.showToastText(activity.getString(R.string.heart_rate_auth_fail_tip))
    }
}
