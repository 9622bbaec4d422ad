package com.evnotra.mindfulness.ui.personal.interf

/**
 * One callback serves both counts; isFans tells which count was delivered.
 */
interface IFansFollowsCountCallback {
    /**
     * @param count
     * @param isFans true:粉丝数量 false:关注数量
     */
    fun onCountGeted(count: Int, isFans: Boolean)
}
