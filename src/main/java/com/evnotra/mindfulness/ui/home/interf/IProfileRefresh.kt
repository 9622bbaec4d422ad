/*
 * Callback for a profile refresh; the flag says whether to show the register guide.
 */
package com.evnotra.mindfulness.ui.home.interf

/**
 * 用户自身信息刷新
 */
interface IProfileRefresh {
    fun onProfileRefresh(isShowRegisterGuide: Boolean)
}
