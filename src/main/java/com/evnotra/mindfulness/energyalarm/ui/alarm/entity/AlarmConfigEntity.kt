/*
 * Holds one alarm's settings, defaulting to a 10:0–18:0 window with interval 5 and all seven
 * repeat days. The id comes from PrefsUtil at construction unless passed in. The minute getters
 * split "H:m" strings, so "10:0" gives 10*60+0 = 600. Equality and hashing rest on id alone.
 */
package com.evnotra.mindfulness.energyalarm.ui.alarm.entity

import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.entity.JsonTag
import com.evnotra.mindfulness.util.PrefsUtil

/**
 * 设置定时字段信息
 */
data class AlarmConfigEntity(
    val id: Int = PrefsUtil.getAlarmSerialNumber(),
    var audioId: Int = 0,
    var startTime: String = "10:0",
    var endTime: String = "18:0",
    var intervalTime: Int = 5,
    var repeatDate: String = "0,1,2,3,4,5,6",
    var alarmName: String = MindfulnessApplication.mContext
        .getString(R.string.default_alarm_name),
    var isOpen: Boolean = true,
    var notRepeatDate: Long = 0,
    var bellRingCount: Int = 1,
    var customAlarmList: ArrayList<SubAlarmConfigEntity>? = null,
    var averAlarmList: ArrayList<SubAlarmConfigEntity>? = null
) : JsonTag {

    /** 获取结束时间 的 分钟数 */
    val endTimeMinutes get() = endTime.split(":").let { hours -> hours[0].toInt() * 60 + hours[1].toInt() }

    /** 获取开始时间 的 分钟数 */
    val startTimeMinutes get() = startTime.split(":").let { hours -> hours[0].toInt() * 60 + hours[1].toInt() }

    override fun equals(other: Any?): Boolean {
        if (other !is AlarmConfigEntity) return false
        // Matching ids make two configs equal even when their times, name or sub-alarm lists
        // differ.
        if (id == other.id) return true
        // Here super is Any, so with differing ids this is true only for the same instance.
        return super.equals(other)
    }

    // Only the id takes part in the hash, as equals compares only the id
    override fun hashCode(): Int {
        return id
    }
}
