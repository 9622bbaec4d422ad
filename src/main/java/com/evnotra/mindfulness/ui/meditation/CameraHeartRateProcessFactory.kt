/*
 * Constructs a new CameraHeartRateProcess on every invocation, so each caller gets its own
 * instance and nothing is shared here.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.util.CameraHeartRateProcess

/**
 * 创建CameraHeartRateProcess实例的工厂类
 */
internal object CameraHeartRateProcessFactory : Function0<CameraHeartRateProcess> {
    /**
     * 创建CameraHeartRateProcess实例的方法
     */
    override fun invoke(): CameraHeartRateProcess {
        return CameraHeartRateProcess()
    }
}
