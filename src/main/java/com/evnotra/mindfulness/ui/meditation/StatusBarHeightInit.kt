/*
 * Returns the status bar height from DimenUtil, or 30dp converted to pixels when that call reports
 * 0.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.extension.dipToPx
import app.helper.DimenUtil

/**
 * 获取状态栏高度，取不到时使用 30dp
 */
internal object StatusBarHeightInit : () -> Int {
    override fun invoke(): Int {
        var statusHeight = DimenUtil.getStatusBarHeight()
        if (statusHeight == 0) statusHeight = dipToPx(30f).toInt()
        return statusHeight
    }
}
