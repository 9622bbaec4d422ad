package com.evnotra.mindfulness.energyalarm.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The view that energy_alarm_guide (EnergyAlarmGuideBinding) places under this name. The binding
 * only finds it by id; it lays out its children as a FrameLayout does.
 */
class GuideVipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
