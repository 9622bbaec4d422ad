/*
 * Builds the catalogue of singing-bowl sounds, plus the default alarm and its sub-alarm schedules.
 * Four parallel arrays are zipped by position into one lazily built audio list.
 * createDefaultAlarmList makes one alarm for the current hour, fills its interval sub-alarms
 * through buildIntervalSubAlarms, and saves the result to preferences. buildEdgeSubAlarms is the
 * alternative schedule, which rings only at the window's two ends.
 */
package com.evnotra.mindfulness.energyalarm.ui.alarm

import app.helper.DateUtils
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmAudioEntity
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmConfigEntity
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.SubAlarmConfigEntity
import com.evnotra.mindfulness.util.PrefsUtil

object AlarmClockHelper {

    /** 碗图片资源id */
    private val bowlImgResIds by lazy {
        arrayOf(
            R.drawable.img_bowl_ombu,
            R.drawable.img_bowl_kaio,
            R.drawable.img_bowl_pahada,
            R.drawable.img_bowl_dengze,
            R.drawable.img_bowl_sakya,
            R.drawable.img_bowl_gong,
            R.drawable.img_bowl_kangse,
        )
    }

    private val bowlHomeImgResIds by lazy {
        arrayOf(
            R.drawable.img_bowl_ombu_home,
            R.drawable.img_bowl_kaio_home,
            R.drawable.img_bowl_pahada_home,
            R.drawable.img_bowl_dengze_home,
            R.drawable.img_bowl_sakya_home,
            R.drawable.img_bowl_gong_home,
            R.drawable.img_bowl_kangse_home,
        )
    }

    /** 音频资源id */
    private val audioResIds by lazy {
        arrayOf(
            R.raw.ombu,
            R.raw.kaio,
            R.raw.pahada,
            R.raw.dengze,
            R.raw.sakya,
            R.raw.gong,
            R.raw.kangse,
        )
    }

    /** 碗的名称 */
    private val bowlNames by lazy {
        arrayOf(
            "OMBU",
            "KAIO",
            "PAHADA",
            "DENGZE",
            "SAKYA",
            "GONG HANCHI",
            "KANGSE",
        )
    }

    /**
     * Returns the same cached list on every call, so a change made by one caller is seen by all
     * later callers.
     */
    fun getAlarmAudios(): ArrayList<AlarmAudioEntity> {
        return alarmAudioList
    }

    /** 闹钟音频列表Entity */
    private val alarmAudioList by lazy {
        val list = ArrayList<AlarmAudioEntity>()
        repeat(audioResIds.size) {
            list.add(
                AlarmAudioEntity(
                    it,
                    bowlImgResIds[it],
                    "rawresource:///${audioResIds[it]}",
                    bowlNames[it],
                    bowlHomeImgResIds[it]
                )
            )
        }
        list
    }

    /** 创建默认alarm list */
    fun createDefaultAlarmList(): ArrayList<AlarmConfigEntity> {
        val alarmList = ArrayList<AlarmConfigEntity>()
        // 默认从当前小时开始, 持续2小时, 最晚到23:59
        var startHour = DateUtils.currentDateTime().hour
        // Keeps the two-hour window from passing midnight. A start at 23 is moved back to 22, and
        // a window starting at 22 ends at 23:59 instead of 24:0.
        if (startHour > 22) {
            startHour = 22
        }
        // Times are stored unpadded as hour:minute; at 9 o'clock the window is 9:0 to 11:0.
        val endTime = if (startHour == 22) "23:59" else "${startHour + 2}:0"
        val entity = AlarmConfigEntity(
            id = 100001,
            startTime = "$startHour:0",
            endTime = endTime,
            repeatDate = "0,1,2,3,4,5,6",
            alarmName = MindfulnessApplication.mContext.getString(R.string.default_alarm_name),
            isOpen = true,
        )
        // 默认间隔
        entity.averAlarmList = buildIntervalSubAlarms(entity)
        alarmList.add(entity)
        // Persists the list through PrefsUtil before handing it back, so the caller and the stored
        // preferences start from the same default.
        PrefsUtil.setAlarmConfigDatas(alarmList)
        return alarmList
    }

    /** 默认子闹钟(按间隔时长) */
    fun buildIntervalSubAlarms(alarmConfig: AlarmConfigEntity): ArrayList<SubAlarmConfigEntity> {
        val startList = alarmConfig.startTime.split(":")
        // Converts hour:minute to minutes since midnight, so 9:0 becomes 540.
        val startMinutes = startList[0].toInt() * 60 + startList[1].toInt()
        val endList = alarmConfig.endTime.split(":")
        val endMinutes = endList[0].toInt() * 60 + endList[1].toInt()
        val list = ArrayList<SubAlarmConfigEntity>()
        var minutes = startMinutes
        // Emits one entry at the start and one every intervalTime minutes after it, with the end
        // included. From 540 to 660 with an interval of 30 this gives 540, 570, 600, 630 and 660.
        // A start later than the end yields an empty list.
        while (minutes <= endMinutes) {
            list.add(
                SubAlarmConfigEntity(
                    minutes,
                    alarmConfig.bellRingCount,
                    MindfulnessApplication.mContext.getString(R.string.lg_notification_txt),
                    alarmConfig.audioId
                )
            )
            minutes += alarmConfig.intervalTime
        }
        return list
    }

    /** 默认子闹钟(按边缘时长) */
    fun buildEdgeSubAlarms(alarmConfig: AlarmConfigEntity): ArrayList<SubAlarmConfigEntity> {
        // Always produces exactly two entries, at the window's start and end, each ringing once.
        // If start and end are equal, both entries fall on the same minute.
        val startMinutes = alarmConfig.startTimeMinutes
        val endMinutes = alarmConfig.endTimeMinutes
        val list = ArrayList<SubAlarmConfigEntity>()
        list.add(
            SubAlarmConfigEntity(
                startMinutes,
                1,
                MindfulnessApplication.mContext.getString(R.string.lg_notification_txt),
                alarmConfig.audioId
            )
        )
        list.add(
            SubAlarmConfigEntity(
                endMinutes,
                1,
                MindfulnessApplication.mContext.getString(R.string.lg_notification_txt),
                alarmConfig.audioId
            )
        )
        return list
    }

}
