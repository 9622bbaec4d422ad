package com.evnotra.mindfulness.ui.meditation.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * 冥想日历：某段时间里每天的冥想汇总（member/daily.json）
 *
 * @property monthList 有冥想记录的日子
 * @property updateTime 本地缓存时写入的更新时间
 */
data class CalendarMeditationListEntity(
    val monthList: List<DayData>? = null,
    var updateTime: String? = null
) : JsonTag {

    /**
     * @property day 当天零点（秒）
     * @property length_of_time 当天冥想总时长（分钟）
     * @property times 当天冥想次数
     * @property ids 当天的冥想记录 id
     */
    data class DayData(
        val day: Long,
        val length_of_time: Int = 0,
        val times: Int = 0,
        val ids: List<Int>? = null
    ) : JsonTag
}
