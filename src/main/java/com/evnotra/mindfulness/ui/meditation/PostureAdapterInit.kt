/*
 * Creates a new EndMeditationPostureAdapter for the end-meditation page on each invocation.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.ui.meditation.adapter.EndMeditationPostureAdapter

/**
 * 创建结束冥想页的坐姿适配器
 */
internal object PostureAdapterInit : () -> EndMeditationPostureAdapter {
    override fun invoke() = EndMeditationPostureAdapter()
}
