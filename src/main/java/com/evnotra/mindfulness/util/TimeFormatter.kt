/*
 * Turns Unix timestamps in seconds into Chinese relative or calendar labels, and tests the current
 * local time against fixed parts of the day. Both formatters check isToday first, so a time from
 * today gets a just-now, minutes-ago or hours-ago label before any date pattern is tried. isToday,
 * isYesterday and isSameYear multiply the seconds by 1000 and compare calendar fields in the
 * default time zone with now.
 */
package com.evnotra.mindfulness.util

import app.helper.DateUtils
import java.util.Calendar
import java.util.Date
import kotlin.math.floor

object TimeFormatter {
    fun formatRelativeTime(time: Long) = when {
        isToday(time) -> {
            val nowTime = Calendar.getInstance().timeInMillis / 1000
            // Elapsed minutes are floored, so 150 s ago is 2 minutes. Values of -1, 0 and 1 give
            // the just-now label, 2 to 59 give minutes, and larger values are shown in whole
            // hours, so 185 minutes gives 3 hours.
            val minute = floor(nowTime.minus(time).div(60F)).toInt()
            if (minute != 0 && minute != -1 && minute != 1) {
                if (minute in 2..59) {
                    "${minute}分钟前"
                } else {
                    "${minute / 60}小时前"
                }
            } else "刚刚"
        }

        isYesterday(time) -> {
            // The pattern puts the word for yesterday before hour and minute, so 21:05 yesterday
            // reads as that word followed by 21:05.
            DateUtils.formatTimestamp("昨天 HH:mm", time)
        }

        isSameYear(time) -> DateUtils.formatTimestamp("MM-dd HH:mm", time)
        else -> DateUtils.formatTimestamp("yyyy-MM-dd HH:mm", time)
    }

    /**
     * Uses the same rule for today as formatRelativeTime. Older times get a month-and-day label in
     * the current year and a full date otherwise. There is no separate case for yesterday.
     */
    fun formatDateLabel(time: Long) = when {
        isToday(time) -> {
            val nowTime = Calendar.getInstance().timeInMillis / 1000
            val minute = floor(nowTime.minus(time).div(60F)).toInt()
            if (minute != 0 && minute != -1 && minute != 1) {
                if (minute in 2..59) {
                    "${minute}分钟前"
                } else "${minute / 60}小时前"
            } else "刚刚"
        }

        isSameYear(time) -> DateUtils.formatTimestamp("MM月dd日", time)
        else -> DateUtils.formatTimestamp("yyyy年MM月dd日", time)
    }


    /**
     * 凌晨
     */
    fun isEarlyMorning(): Boolean {
        return isInTimeRange("0:00", "5:59")
    }

    /**
     * 清晨
     */
    fun isMorning(): Boolean {
        return isInTimeRange("6:00", "11:59")
    }

    /**
     * 下午
     */
    fun isAfternoon(): Boolean {
        return isInTimeRange("12:00", "17:59")
    }

    /**
     * 傍晚
     */
    fun isEvening(): Boolean {
        return isInTimeRange("18:00", "23:59")
    }

    /**
     * Bounds are parsed as "H:mm" on today's date, and both bounds are exclusive. At exactly
     * 6:00:00.000, isMorning is false, and from 11:59 to 12:00 neither isMorning nor isAfternoon
     * is true. A string with fewer than two parts gives false, and a non-numeric part throws
     * NumberFormatException.
     */
    fun isInTimeRange(begin: String, end: String): Boolean {
        var result = false
        val beginArray = begin.split(":")
        val endArray = end.split(":")
        if (beginArray.size >= 2 && endArray.size >= 2) {
            val beginTime = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, beginArray[0].toInt())
                set(Calendar.MINUTE, beginArray[1].toInt())
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val endTime = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, endArray[0].toInt())
                set(Calendar.MINUTE, endArray[1].toInt())
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val now = Calendar.getInstance()
            if (now.after(beginTime) && now.before(endTime)) {
                result = true
            }
        }
        return result
    }

    fun isSameYear(time: Long): Boolean {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance()
        then.time = Date(time * 1000)
        return now[Calendar.YEAR] == then[Calendar.YEAR]
    }

    fun isToday(time: Long): Boolean {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance()
        then.time = Date(time * 1000)
        return now[Calendar.YEAR] == then[Calendar.YEAR] && now[Calendar.DAY_OF_YEAR] == then[Calendar.DAY_OF_YEAR]
    }

    fun isYesterday(time: Long): Boolean {
        val now = Calendar.getInstance()
        // Subtracting one day rolls back across the year boundary, so on January 1 a time on the
        // previous December 31 matches.
        now.add(Calendar.DAY_OF_YEAR, -1)
        val then = Calendar.getInstance()
        then.time = Date(time * 1000)
        return now[Calendar.YEAR] == then[Calendar.YEAR] && now[Calendar.DAY_OF_YEAR] == then[Calendar.DAY_OF_YEAR]
    }


}
