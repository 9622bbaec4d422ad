/*
 * Returns HuaweiAuthManager.getInstance() on each invocation and holds no state.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.util.HuaweiAuthManager

/**
 * 获取华为授权管理器
 */
internal object HuaweiAuthManagerInit : () -> HuaweiAuthManager {
    override fun invoke() = HuaweiAuthManager.getInstance()
}
