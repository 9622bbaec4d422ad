/*
 * Creates a new FaceDataProcess on each call; this object never caches or reuses instances.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.util.FaceDataProcess

/**
 * 创建FaceDataProcess实例的工厂类
 */
internal object FaceDataProcessFactory : Function0<FaceDataProcess> {
    /**
     * 创建FaceDataProcess实例的方法
     */
    override fun invoke(): FaceDataProcess {
        return FaceDataProcess()
    }
}
