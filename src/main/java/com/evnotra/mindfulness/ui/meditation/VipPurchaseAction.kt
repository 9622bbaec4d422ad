/*
 * Reloads the stored user info into the activity, then refreshes its heart-rate section and
 * charts, whatever the purchase result is.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.util.PrefsUtil

/**
 * 会员购买回调，更新用户信息后刷新页面
 */
internal class VipPurchaseAction(private val activity: NewEndMeditateActivity) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        NewEndMeditateActivity.setUserInfo(activity, PrefsUtil.getUserInfo())
        activity.refreshHeartRateSection()
        activity.refreshCharts()
    }
}
