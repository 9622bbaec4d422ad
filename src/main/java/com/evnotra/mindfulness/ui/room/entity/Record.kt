/*
 * Holds one record item decoded from server JSON, where each @SerializedName maps a snake_case key
 * onto a Kotlin property, and adds helpers that turn raw values into display strings and flags.
 * Integer flags count as true only when they equal 1. The two formatted rank-date fields are
 * filled only by formatTodayRankDate and formatYesterdayRankDate. So those must run before
 * rankAboveTip is read, or the tip shows whatever todayRankFormatDate held before.
 */
package com.evnotra.mindfulness.ui.room.entity

import app.helper.DateUtils
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.entity.JsonTag
import com.evnotra.mindfulness.extension.formatMinutesSeconds
import com.evnotra.mindfulness.util.TimeFormatter
import com.google.gson.annotations.SerializedName

/**
 * Most fields are immutable, but text, like, is_like, buy and the two formatted rank dates are
 * var, so they can be changed in place after decoding.
 */
data class Record(
    @SerializedName("app_uid")
    val appUid: Int,
    val avatar: String,
    @SerializedName("create_time")
    val createTime: Long,
    @SerializedName("member_id")
    val memberId: String,
    @SerializedName("record_id")
    val recordId: String,
    var text: String,
    val username: String,
    val duration: Long,
    @SerializedName("tape_url")
    val audioUrl: String,
    @SerializedName("end_time")
    val endTime: Int,
    @SerializedName("guide_id")
    val guideId: Int,
    @SerializedName("guide_title")
    val guideTitle: String,
    @SerializedName("is_assistant")
    val isAssistant: Int,
    @SerializedName("length_of_time")
    val lengthOfTime: Int,
    var like: Int,
    @SerializedName("start_time")
    val startTime: Int,
    var is_like: Int,
    @SerializedName("the_day_first_record")
    val theDayFirstRecord: Int,
    @SerializedName("pic_url")
    val picUrl: String,
    val width: Int,
    val height: Int,
    @SerializedName("is_original")
    val original: Int,
    val size: Long,
    val tid: Int,
    @SerializedName("text_content")
    val textContent: String,
    val cover: String,
    @SerializedName("r_url")
    val rUrl: String,
    @SerializedName("author_nickname")
    val authorNickname: String,
    @SerializedName("author_avatar")
    val authorAvatar: String,
    @SerializedName("video_cover")
    val videoCover: String,

    @SerializedName("last_record_id")
    val lastRecordId: String?,
    @SerializedName("record_count")
    val recordCount: Int?,
    @SerializedName("yesterday_rank_date")
    val yesterdayRankDate: Int,
    var yesterdayRankFormatDate: String,
    @SerializedName("yesterday_rank_scale")
    val yesterdayRankScale: String,
    @SerializedName("most_avatar")
    val mostAvatar: String,
    @SerializedName("most_content")
    val mostContent: String,
    @SerializedName("course_type")
    val courseType: Int,
    @SerializedName("course_id")
    val courseId: Int,
    @SerializedName("course_name")
    val courseName: String,
    @SerializedName("audio_count")
    val audioCount: Int,
    @SerializedName("price")
    val price: Int,
    @SerializedName("is_buy")
    var buy: Int,
    @SerializedName("collection_id")
    val collectionId: Int,
    @SerializedName("today_rank_date")
    val todayRankDate: Int,
    var todayRankFormatDate: String,
    @SerializedName("today_rank_scale")
    val todayRankScale: String
) : JsonTag {
    // The count is turned into a string before it reaches the resource format, so an audioCount of
    // 12 is passed as "12".
    fun formatCourseCount(): String =
        MindfulnessApplication.appContext().getString(R.string.refresh_audio_course_count, audioCount.toString())

    // Overwrites todayRankFormatDate with the month-day form of todayRankDate, which is widened to
    // Long for DateUtils; rankAboveTip depends on this value.
    fun formatTodayRankDate() {
        todayRankFormatDate = DateUtils.formatTimestamp("MM-dd", todayRankDate.toLong())
    }

    // Does the same as formatTodayRankDate, but for the yesterday rank fields.
    fun formatYesterdayRankDate() {
        yesterdayRankFormatDate = DateUtils.formatTimestamp("MM-dd", yesterdayRankDate.toLong())
    }

    // Recomputed on every read, so the relative text follows the current time rather than being
    // cached.
    val formatCreateTime: String
        get() = TimeFormatter.formatRelativeTime(createTime)

    val formatDuration: String
        get() = formatMinutesSeconds(duration)

    // Reads todayRankFormatDate as it stands, so it stays stale until formatTodayRankDate has run.
    val rankAboveTip: String
        get() = MindfulnessApplication.appContext().getString(R.string.refresh_audio_rank_above_tip, todayRankFormatDate)

    val isCourseBuy: Boolean
        get() = buy == 1

    // courseType 1 means a collection and 0 a single course; any other value makes both flags
    // false.
    val isCourseCollection: Boolean
        get() = courseType == 1

    val isDayFirstRecord: Boolean
        get() = theDayFirstRecord == 1

    // Only an exact price of 0 counts as free; every other value, negative ones included, does
    // not.
    val isFree: Boolean
        get() = price == 0

    val isImageOrigin: Boolean
        get() = original == 1

    val isLike: Boolean
        get() = is_like == 1

    val isSingleCourse: Boolean
        get() = courseType == 0

    val isAssistantFlag: Boolean
        get() = isAssistant == 1

}
