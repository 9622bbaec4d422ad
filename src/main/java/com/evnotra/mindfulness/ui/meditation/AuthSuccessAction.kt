/*
 * Shows a heart-rate authorization success toast, then hides the second heart-rate chart in the
 * activity's view binding.
 */
package com.evnotra.mindfulness.ui.meditation

import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.showToastText

/**
 * 心率授权成功回调，提示授权成功并隐藏对应视图
 */
internal class AuthSuccessAction(
    private val activity: NewEndMeditateActivity
) : () -> Unit {
    override fun invoke() {
        activity.showToastText(activity.getString(R.string.heart_rate_auth_success))
        // GONE removes the chart from the layout, so it no longer takes up space.
        NewEndMeditateActivity.getViewBinding(activity).secondHeartRateChart.visibility = View.GONE
    }
}
