/*
 * Works out when a configured alarm should next ring and hands that time to AlarmManager as a
 * broadcast to AlarmReceiver. When the alarm is shown as a notification, it schedules the
 * following ring, so repetition comes from each ring scheduling the next, not from a repeating
 * alarm. scheduleAlarm calls calculateNextAlarm for the time and the matching sub-alarm, wraps
 * both with the config in a PendingIntent via calcNextAlarm, and keeps it in the in-memory
 * pendingIntents map keyed by 1000 plus the config id. cancelAlarm finds a pending broadcast again
 * by that request code, while cancelAll only sees what the map holds in the current process. A
 * one-time alarm past its last ring is switched off and saved back through PrefsUtil, with an
 * AlarmRefreshEvent posted on EventBus.
 */
package com.evnotra.mindfulness.energyalarm.ui.alarm

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.SparseArray
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.energyalarm.receiver.AlarmReceiver
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmConfigEntity
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.SubAlarmConfigEntity
import com.evnotra.mindfulness.ui.common.EmptyActivity
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.R
import event.AlarmRefreshEvent
import app.helper.DateUtils
import app.helper.JsonUtils
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Singleton whose only state is pendingIntents; all times are computed in the device's default
 * time zone through Calendar.getInstance().
 */
object AlarmUtil {

    /** The alarm broadcast's identity (action and target class), shared by setting and cancelling. */
    private fun alarmIntent(context: Context) =
        Intent("com.evnotra.mindfulness.energyalarm.action").setClass(context, AlarmReceiver::class.java)

    /**
     * 创建闹钟广播的PendingIntent
     */
    private fun calcNextAlarm(
        context: Context,
        title: String,
        alarmClockItem: AlarmConfigEntity,
        requestCode: Int,
        ringTime: Long,
        customAlarmClockItem: SubAlarmConfigEntity?,
    ): PendingIntent {
        // The whole config and the chosen sub-alarm travel as JSON extras, alongside the ring time
        // and request code, so the broadcast carries everything that was scheduled.
        val intent = alarmIntent(context).apply {
            putExtra("extra_title", title)
            putExtra("extra_content", JsonUtils.toJsonString(alarmClockItem))
            putExtra("extra_task_id", requestCode)
            putExtra("extra_ring_time", ringTime)
            putExtra("extra_sub_alarm_config", JsonUtils.toJsonString(customAlarmClockItem))
            // Assigning flags replaces any set earlier; FLAG_INCLUDE_STOPPED_PACKAGES lets the
            // broadcast reach the app even while it is in the stopped state.
            flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
        }

        // Extras take no part in PendingIntent matching, so a later call with the same request
        // code gets the same PendingIntent, and FLAG_UPDATE_CURRENT overwrites its extras with the
        // new ring time and sub-alarm; from Android 12 a mutability flag must be given.
        return PendingIntent.getBroadcast(
            context, requestCode, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * 计算下次闹钟触发时间
     * @param alarmClockItem 闹钟配置
     * @return first Long 下次闹钟触发时间，0表示不需要触发，
     * second 对应的子闹钟配置
     */
    fun calculateNextAlarm(
        alarmClockItem: AlarmConfigEntity,
    ): Pair<Long, SubAlarmConfigEntity> {
        // 打开闹钟的开始时间
        val startTime = Calendar.getInstance()
        // 打开闹钟的结束时间
        val endTime = Calendar.getInstance()
        // Times are "H:mm" text split on the colon, e.g. "08:30" gives hour 8 and minute 30 on
        // today's date; fewer than two parts or a non-number throws, and seconds and millis are
        // zeroed so rings fall on whole minutes.
        val startParts = alarmClockItem.startTime.split(":")
        val startHour = startParts[0].toInt()
        val startMinute = startParts[1].toInt()
        startTime.set(Calendar.HOUR_OF_DAY, startHour)
        startTime.set(Calendar.MINUTE, startMinute)
        startTime.set(Calendar.SECOND, 0)
        startTime.set(Calendar.MILLISECOND, 0)

        // The end time is also placed on today's date, so every "past the end" check below
        // compares against today's end, even after startTime was moved to a later day.
        val endParts = alarmClockItem.endTime.split(":")
        val endHour = endParts[0].toInt()
        val endMinute = endParts[1].toInt()
        endTime.set(Calendar.HOUR_OF_DAY, endHour)
        endTime.set(Calendar.MINUTE, endMinute)
        endTime.set(Calendar.SECOND, 0)
        endTime.set(Calendar.MILLISECOND, 0)

        // 闹钟响铃间隔
        val timeIntervalMs = alarmClockItem.intervalTime

        // 当前时间
        val now = System.currentTimeMillis()
        // 当前时间的小时和分钟数
        val currentHourMinute = Calendar.getInstance().let {
            // Minutes since midnight, the same unit as ringMinute: 14:05 gives 845, so a sub-alarm
            // at 845 counts as passed because the search below uses strictly greater.
            it.get(Calendar.HOUR_OF_DAY) * 60 + it.get(Calendar.MINUTE)
        }
        // 当前是星期几：周日为0，周一~周六对应1~6
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1
        // repeatDate is a comma list of those 0..6 day numbers; an empty string marks a one-time
        // alarm dated by notRepeatDate.
        val repeatDate = alarmClockItem.repeatDate
        // 是否是单次闹钟
        val isOnce = repeatDate.isEmpty()
        // Splitting an empty string yields one empty entry, so isDaily is false for one-time
        // alarms; isDaily counts entries only, so any seven entries mean every day.
        val selectedDays = repeatDate.split(",")
        // 是否是每日重复
        val isDaily = selectedDays.size == 7

        /**
         * 子闹钟列表，依次取customAlarmList、averAlarmList，都为空时由AlarmClockHelper生成
         */
        val subAlarmClockItems = alarmClockItem.customAlarmList
            ?: alarmClockItem.averAlarmList
            ?: AlarmClockHelper.buildIntervalSubAlarms(alarmClockItem)

        // ======== 一次闹钟 ========
        if (isOnce) {
            // notRepeatDate is in milliseconds and is cut to seconds for DateUtils.isSameDay, the
            // same as now.
            if (DateUtils.isSameDay(
                    (alarmClockItem.notRepeatDate / 1000).toInt(),
                    (now / 1000).toInt()
                )
            ) {
                // 单次闹钟的日期是今天
                if (now < startTime.timeInMillis) { // 还没到开始时间
                    // first() and last() throw NoSuchElementException on an empty sub-alarm list,
                    // and an empty but non-null customAlarmList is still picked over averAlarmList
                    // by the elvis chain.
                    return Pair(startTime.timeInMillis, subAlarmClockItems.first())
                } else {
                    // 查找第一个未到时间的闹钟，找不到就明天的开始时间
                    val nextAlarm =
                        subAlarmClockItems.firstOrNull {
                            // Takes the first sub-alarm in list order whose minute is after the
                            // current minute, so the list's order decides which one wins.
                            it.ringMinute > currentHourMinute
                        }
                    // 设置下次闹钟时间
                    if (nextAlarm != null) {
                        // ringMinute is turned back into clock time on today's date, e.g. 615
                        // gives 10:15; seconds and millis stay zero from above.
                        startTime.set(Calendar.HOUR_OF_DAY, nextAlarm.ringMinute / 60)
                        startTime.set(Calendar.MINUTE, nextAlarm.ringMinute % 60)
                    } else {
                        // With no sub-alarm left the time moves to tomorrow's start, which is
                        // always later than today's endTime, so this path always ends in the else
                        // branch below.
                        startTime.apply {
                            set(Calendar.HOUR_OF_DAY, startHour)
                            set(Calendar.MINUTE, startMinute)
                            set(Calendar.SECOND, 0)
                            add(Calendar.DAY_OF_MONTH, 1)
                        }
                    }
                    // A sub-alarm still ahead of the current minute but later than endTime also
                    // lands in the else branch.
                    if (startTime.timeInMillis <= endTime.timeInMillis) {
                        return Pair(
                            startTime.timeInMillis,
                            nextAlarm ?: subAlarmClockItems.last()
                        )
                    } else {
                        // 今日已过最后一个闹钟，关闭一次性闹钟
                        alarmClockItem.isOpen = false
                        // Reloads the saved list and matches the config by equals; when nothing
                        // matches, i is -1, the list is saved unchanged and the event carries -1.
                        PrefsUtil.run {
                            val configs = getAlarmConfigDatas()
                            val i = configs.indexOf(alarmClockItem)
                            if (i != -1) {
                                configs[i] = alarmClockItem
                            }
                            setAlarmConfigDatas(configs)
                            EventBus.getDefault().post(AlarmRefreshEvent(i))
                        }
                    }
                }
            }
            // Reached both when the one-time date is another day and after the switch-off above,
            // since that branch does not return. A future date gets its start time on that date,
            // pushed a day if that moment has passed, e.g. a closed window with notRepeatDate
            // later today yields tomorrow's start. A past date returns 0, so scheduleAlarm sets
            // nothing.
            if (alarmClockItem.notRepeatDate > now) {
                val nextStartTime = Calendar.getInstance().apply {
                    timeInMillis = alarmClockItem.notRepeatDate
                    set(Calendar.HOUR_OF_DAY, startHour)
                    set(Calendar.MINUTE, startMinute)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    if (timeInMillis <= now) add(Calendar.DATE, 1)
                }
                return Pair(nextStartTime.timeInMillis, subAlarmClockItems.first())
            } else {
                return Pair(0L, subAlarmClockItems.first())
            }
        } else {
            // ======== 每日闹钟 ========
            if (isDaily) {
                // Before today's start rings at the start with the first sub-alarm; now exactly
                // equal to endTime goes to the search branch, not the next-day branch.
                if (now < startTime.timeInMillis) { // 还没到开始时间
                    return Pair(startTime.timeInMillis, subAlarmClockItems.first())
                } else if (now > endTime.timeInMillis) {
                    // 明天的开始时间
                    startTime.add(Calendar.DATE, 1)
                    // startTime still holds today's start clock time, so adding one day gives
                    // tomorrow's start.
                    return Pair(startTime.timeInMillis, subAlarmClockItems.first())
                } else {
                    // 查找第一个未到时间的闹钟，找不到就明天的开始时间
                    val nextAlarm = subAlarmClockItems.firstOrNull { it.ringMinute > currentHourMinute }
                    if (nextAlarm != null) {
                        startTime.set(Calendar.HOUR_OF_DAY, nextAlarm.ringMinute / 60)
                        startTime.set(Calendar.MINUTE, nextAlarm.ringMinute % 60)
                    } else {
                        startTime.apply {
                            set(Calendar.HOUR_OF_DAY, startHour)
                            set(Calendar.MINUTE, startMinute)
                            set(Calendar.SECOND, 0)
                            add(Calendar.DATE, 1)
                        }
                    }
                    // Same end check as the one-time case, but a finished window rolls over to
                    // tomorrow's start with the first sub-alarm instead of closing the alarm.
                    if (startTime.timeInMillis <= endTime.timeInMillis) {
                        return Pair(startTime.timeInMillis, nextAlarm ?: subAlarmClockItems.last())
                    } else {
                        // 今日已过最后一个闹钟，明天开始
                        val nextStartTime = Calendar.getInstance().apply {
                            set(Calendar.HOUR_OF_DAY, startHour)
                            set(Calendar.MINUTE, startMinute)
                            set(Calendar.SECOND, 0)
                            // A fresh Calendar is needed because startTime already holds a
                            // sub-alarm time or tomorrow's date by this point.
                            add(Calendar.DATE, 1)
                        }
                        return Pair(nextStartTime.timeInMillis, subAlarmClockItems.first())
                    }
                }
            } else if (repeatDate.isNotEmpty()) {
                // ======== 每周重复闹钟 ========
                val selectedDayNumbers = selectedDays.map { it.toInt() }.toIntArray()
                // 到下个闹钟日要隔多少天
                val nextDay = selectedDayNumbers.daysUntilNext(currentDay)
                Logger.info("nextDay: $nextDay")
                // When today is a selected day, the same start, end and search steps as the daily
                // case run, but rolling over jumps nextDay days instead of one.
                if (selectedDays.contains(currentDay.toString())) {
                    if (now < startTime.timeInMillis) {
                        return Pair(startTime.timeInMillis, subAlarmClockItems.first())
                    } else if (now > endTime.timeInMillis) {
                        // 下个闹钟日的开始时间
                        startTime.add(Calendar.DATE, nextDay)
                        // nextDay counts from today to the next selected day, e.g. 2 from
                        // Wednesday when Friday is next, or 7 when today is the only selected day.
                        return Pair(startTime.timeInMillis, subAlarmClockItems.first())
                    } else {
                        // 查找第一个未到时间的闹钟，找不到就明天的开始时间
                        val nextAlarm = subAlarmClockItems.firstOrNull { it.ringMinute > currentHourMinute }
                        if (nextAlarm != null) {
                            startTime.set(Calendar.HOUR_OF_DAY, nextAlarm.ringMinute / 60)
                            startTime.set(Calendar.MINUTE, nextAlarm.ringMinute % 60)
                        } else {
                            startTime.apply {
                                set(Calendar.HOUR_OF_DAY, startHour)
                                set(Calendar.MINUTE, startMinute)
                                set(Calendar.SECOND, 0)
                                // The one-day move makes the end check below always fail, so the
                                // jump actually taken is nextDay from today's start.
                                add(Calendar.DATE, 1)
                            }
                        }
                        if (startTime.timeInMillis <= endTime.timeInMillis) {
                            return Pair(startTime.timeInMillis, nextAlarm ?: subAlarmClockItems.last())
                        } else {
                            // 本次循环的最后一个闹钟，下次随nextDay开始
                            val nextStartTime = Calendar.getInstance().apply {
                                set(Calendar.HOUR_OF_DAY, startHour)
                                set(Calendar.MINUTE, startMinute)
                                set(Calendar.SECOND, 0)
                                add(Calendar.DATE, nextDay)
                            }
                            return Pair(nextStartTime.timeInMillis, subAlarmClockItems.first())
                        }
                    }
                } else {
                    // 今天不是闹钟日，跳到下个闹钟日
                    startTime.add(Calendar.DATE, nextDay)
                    // Today is not selected, so today's start is moved straight to the next
                    // selected day.
                    return Pair(startTime.timeInMillis, subAlarmClockItems.first())
                }
            } else {
                return Pair(0L, subAlarmClockItems.first())
            }
        }
    }

    /**
     * 计算距离下一个闹钟日还有多少天
     * @param today 当天是星期几，周日为0
     * @return Int 相隔天数
     */
    private fun IntArray.daysUntilNext(today: Int): Int {
        // 二分查找第一个大于today的星期，找不到则回到第一个
        var low = 0
        // Binary search for the upper bound of today; the array must be sorted ascending, and on
        // exit low is the number of selected days at or before today.
        var high = lastIndex
        while (low <= high) {
            val mid = (high - low) / 2 + low
            if (this[mid] <= today) {
                low = mid + 1
            } else {
                high = mid - 1
            }
        }
        // low equals size when every selected day is at or before today, and the modulo wraps to
        // next week's first day, e.g. [1,3,5] with today 5 gives index 0, day 1.
        val day = this[low % size]
        // 周日(0)按7计算
        val nearestDay = if (day == 0) 7 else day
        var nextDay = nearestDay - today
        // Adding 7 keeps the result in 1..7: 1 - 5 = -4 becomes 3, and a single selected day equal
        // to today gives 7.
        if (nextDay <= 0) nextDay += 7
        return nextDay
    }

    // ==================== 取消闹钟相关
    /** 存储所有已设置的PendingIntent，便于统一取消 */
    private val pendingIntents = SparseArray<PendingIntent>()

    /** AlarmManager实例 */
    private val alarmManager: AlarmManager
        get() = MindfulnessApplication.mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * 取消特定的闹钟
     * @param requestCode 闹钟的请求码
     */
    fun cancelAlarm(requestCode: Int) {
        Logger.info("取消闹钟: $requestCode")
        // 查找对应的PendingIntent. After a process restart the in-memory list is empty, so the
        // PendingIntent is looked up again by the action, target class and requestCode that
        // calcNextAlarm uses; an alarm that was never set leaves nothing to cancel.
        val context = MindfulnessApplication.mContext
        // FLAG_NO_CREATE makes getBroadcast return null rather than create a PendingIntent, and
        // the bare intent still matches one built with extras since extras are ignored in
        // matching.
        val pendingIntent = PendingIntent.getBroadcast(
            context, requestCode,
            alarmIntent(context),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE
            else PendingIntent.FLAG_NO_CREATE
        ) ?: pendingIntents[requestCode]
        // cancel only stops the alarm in AlarmManager; the entry in pendingIntents stays, so a
        // later cancelAll cancels it again.
        if (pendingIntent != null) {
            // 使用AlarmManager取消闹钟
            alarmManager.cancel(pendingIntent)
        }
    }

    /**
     * 根据任务类型取消闹钟
     * @param taskType 任务类型
     */
    fun cancelTask(taskType: Int) {
        // Uses the same 1000 + value mapping that scheduleAlarm applies to the config id, so a
        // task type and a config id with equal numbers address the same alarm.
        val requestCode = getRequestCode(taskType)
        cancelAlarm(requestCode)
    }

    /**
     * 取消所有已设置的闹钟
     */
    fun cancelAll() {
        // 遍历并取消所有闹钟
        for (i in 0 until pendingIntents.size()) {
            // Only alarms scheduled in this process are in the map; after a restart it is empty
            // and the loop cancels nothing.
            val requestCode = pendingIntents.keyAt(i)
            val pendingIntent = pendingIntents.valueAt(i)
            alarmManager.cancel(pendingIntent)
        }
    }

    // 根据TaskType生成唯一的requestCode
    fun getRequestCode(taskId: Int): Int {
        // e.g. id 5 gives request code 1005.
        return 1000 + taskId    // 使用1000+taskType作为唯一标识
    }


    /**
     * 设置闹钟
     * @param alarmConfig 闹钟配置
     */
    fun scheduleAlarm(
        alarmConfig: AlarmConfigEntity,
    ) {
        // 获取上下文
        val context = MindfulnessApplication.mContext
        val res = calculateNextAlarm(alarmConfig)
        // Returning here leaves any alarm set earlier for this id untouched.
        if (res.first == 0L) {// 0表示不需要设置闹钟
            return
        }
        // Log only; res.first is epoch millis shown in the default locale and time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        Logger.info("闹钟将于${sdf.format(res.first)}响起，$res")

        val requestCode = getRequestCode(alarmConfig.id)

        val title = context.getString(R.string.app_name)
        // 创建PendingIntent
        val intent = calcNextAlarm(
            context = context,
            title = title,
            alarmClockItem = alarmConfig,
            requestCode = requestCode,
            ringTime = res.first,
            customAlarmClockItem = res.second,
        )

        // 保存PendingIntent用于后续取消
        pendingIntents.put(requestCode, intent)

        // 获取AlarmManager系统服务
        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // API 31设置精确闹钟需要权限，没有权限时使用普通闹钟
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Without exact-alarm permission on Android 12+, setAndAllowWhileIdle lets the system
            // deliver later than res.first.
            if (alarmManager.canScheduleExactAlarms()) {
                // 执行精确闹钟
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    res.first, intent
                )
            } else {
                // 执行普通闹钟
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, res.first, intent
                )
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6 to 11 always get an exact alarm that may fire during Doze.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                res.first, intent
            )
        } else {
            // Before Android 6 there is no idle variant, so a plain exact alarm is set.
            alarmManager.setExact(
                AlarmManager.RTC_WAKEUP,
                res.first, intent
            )
        }
    }

    /**
     * Posts the ring notification for a fired alarm, then calls scheduleAlarm for the same config,
     * which sets the next ring. The title is the alarm name and the text is the sub-alarm's
     * ringTip, or a default string when no sub-alarm is given. A tap opens EmptyActivity with the
     * config as JSON. Each request code gets its own high-importance channel with its sound turned
     * off, and a request code of 0 gets a notification id from the current millis modulo 1000,
     * i.e. 0..999.
     */
    fun showNotification(
        context: Context, title: String,
        alarmClockItem: AlarmConfigEntity,
        customAlarmClockItem: SubAlarmConfigEntity?,
        requestCode: Int,
    ) {
        Logger.infoTag(
            "showNotification",
            "通知：title=$title, alarmInfo=$alarmClockItem"
        )
        val content = alarmClockItem.alarmName
        val ringPoint = customAlarmClockItem?.ringTip
            ?: context.getString(com.evnotra.mindfulness.R.string.lg_notification_txt)
        // 创建Intent
        val intent = EmptyActivity.createIntent(
            context,
            0,
            bundleOf(
                "extra_content" to JsonUtils.toJsonString(alarmClockItem)
            )
        )

        // This activity PendingIntent shares the request code with the broadcast but is a
        // different kind, so neither replaces the other; FLAG_UPDATE_CURRENT refreshes the JSON
        // extra on each ring.
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT
        )
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).also {

            // 创建通知
            val notification = NotificationCompat.Builder(
                context,
                requestCode.toString()
            )
                .setContentTitle(content)
                .setContentText(ringPoint)
                .setSmallIcon(com.evnotra.mindfulness.R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setVibrate(longArrayOf(0, 3000, 1000, 2000)) // 等待0毫秒，振动3000毫秒，停1000毫秒，再振动2000毫秒
                .setContentIntent(pendingIntent)
                .build()

            // The channel id is the request code as text, so each alarm gets its own channel; once
            // a channel exists, Android keeps the importance, sound and vibration from its first
            // creation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.createNotificationChannel(
                    NotificationChannel(
                        requestCode.toString(),
                        context.getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_HIGH
                    ).apply {
                        vibrationPattern = longArrayOf(0, 3000, 1000, 2000)
                        // The bowl sound comes from AlarmReceiver; the notification itself stays quiet.
                        setSound(null, null)
                    }
                )
            }
            // 发送通知
            it.notify(
                // requestCode为0时使用随机通知id
                if (requestCode == 0)
                    (System.currentTimeMillis() % 1000).toInt()
                else
                    requestCode,
                notification
            )

            // 再次创建闹钟
            scheduleAlarm(
                alarmConfig = alarmClockItem,
            )
        }

    }
}
