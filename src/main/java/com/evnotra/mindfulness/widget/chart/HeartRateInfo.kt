package com.evnotra.mindfulness.widget.chart

import com.evnotra.mindfulness.ui.personal.entity.HeartRateEntity

/**
 * 分享页心率点：即心率数据 [HeartRateEntity]（时间、心率），交给 HeartRateShareChartView.setData。
 */
typealias HeartRateInfo = HeartRateEntity
