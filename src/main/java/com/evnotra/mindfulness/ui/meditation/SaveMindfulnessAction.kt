/*
 * Maps a Mindfulness to an ObservableSource that emits it. When isSendToTrends is set, it first
 * posts a share text built from the constructor's Mindfulness and returns the passed one whether
 * the post succeeds or fails. Otherwise it emits the passed one at once.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.personal.entity.Mindfulness
import com.evnotra.mindfulness.util.TrendsContentFormat
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import io.reactivex.ObservableSource
import io.reactivex.Observable
import kotlin.math.roundToInt

internal class SaveMindfulnessAction(
    private val isSendToTrends: Boolean,
    private val activity: NewEndMeditateActivity,
    private val mindfulness: Mindfulness
) : (Mindfulness) -> ObservableSource<Mindfulness> {
    override fun invoke(mind: Mindfulness): ObservableSource<Mindfulness> {
        // Device heart-rate data is preferred; camera data is used only when that list is null or
        // empty.
        val listForAvgHeartRate = if (activity.heartRateData
                .isNullOrEmpty()
        ) activity.cameraHeartRateData else activity.heartRateData
        // An average is computed only when isVipLocked is true and the list has entries. For
        // example, rates 70, 71 and 73 average 71.33 and give "71". Otherwise the value is null.
        val avgHeartRate =
            if (activity.isVipLocked && !listForAvgHeartRate.isNullOrEmpty()
            ) listForAvgHeartRate.map { it.rate }.run {
                average().roundToInt()
            }.toString() else null

        return if (isSendToTrends) {
            // The average goes into musicName. A guide_id of 0 sends an empty title, and an empty
            // share text is replaced by the format error string.
            @Suppress("UNCHECKED_CAST")
            (TServerImpl.postTrends(
                "new",
                TrendsContentFormat.buildCourseShareText(
                    mindfulness.mood_text,
                    if (mindfulness.guide_id == 0) "" else mindfulness.title,
                    mindfulness.posture,
                    mindfulness.mood,
                    mindfulness.clock_in_msg,
                    musicName = avgHeartRate
                ).ifEmpty { activity.getString(R.string.str_meditation_content_format_error) },
                null, null, null, null, mind.id, 0
            ) as Observable<TrendsEntity>).map(MindfulnessOnTrendsSuccess(mind)).onErrorReturn(MindfulnessOnTrendsError(mind))
        } else Observable.just(mind)
    }
}
