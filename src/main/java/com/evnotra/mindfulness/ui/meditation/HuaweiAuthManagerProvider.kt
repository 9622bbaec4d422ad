/*
 * Returns HuaweiAuthManager.getInstance() on each call and holds no reference to the result
 * itself.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.util.HuaweiAuthManager

/**
 * 华为认证管理器提供者
 */
internal object HuaweiAuthManagerProvider : Function0<HuaweiAuthManager> {
    /**
     * 提供华为认证管理器实例
     */
    override fun invoke(): HuaweiAuthManager {
        return HuaweiAuthManager.getInstance()
    }
}
