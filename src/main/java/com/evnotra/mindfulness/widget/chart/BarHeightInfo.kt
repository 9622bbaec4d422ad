package com.evnotra.mindfulness.widget.chart

import com.evnotra.mindfulness.ui.personal.entity.StabilityEntity

/**
 * 分享页皱眉/身体稳定比例点：即 [StabilityEntity]（时间、比例），交给 MeditationShareChartView.setData。
 */
typealias BarHeightInfo = StabilityEntity
