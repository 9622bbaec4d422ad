/*
 * Runs one countdown tick against NewBeginMeditationActivity: it reports totalDuration minus the
 * tick value, bumps both counters, fires the interval callback, saves, shows medals, logs, and
 * sets a new volume when that difference is below 10.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.util.Logger
import r8.d_2

internal class CountDownTickListener(
    private val totalDuration: Long,
    private val activity: NewBeginMeditationActivity
) : (Long) -> Unit {

    override fun invoke(elapsedTime: Long) {
        val elapsedMeditationTime = totalDuration - elapsedTime
        activity.callToggleMeditateTime(true, elapsedMeditationTime)
        activity.elapsedMillis += 1
        activity.meditateTimeCount += 1
        activity.speedMeditateTimeCount()
        // The counters are incremented first, so with an interval of 60 the callback fires on
        // counts 60, 120 and 180.
        if (activity.meditateTimeCount % activity.meditateTimeInterval == 0L) {
            activity.onMeditateIntervalReached()
        }
        activity.saveData()
        activity.showMedalFragment(activity.meditateTimeCount)
        Logger.info("meditateTime: ${activity.meditateTimeCount}")

        // 是否需要降低音乐音量
        val needLowerVolume = elapsedMeditationTime in 0L until 10L
        // For example, totalDuration 600 and tick 595 give 5, which lowers the volume; tick 590
        // gives 10, which does not.
        if (needLowerVolume) {
            activity.playbackVolume = d_2.a(0f, activity.originVolume - activity.perVolume)
            activity.musicPlayerManager.setVolume(activity.playbackVolume)
        }
    }
}
