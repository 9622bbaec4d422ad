/*
 * Ignores the heart-rate value it receives and sets the activity's faceLostTimes to 1 on every
 * reading.
 */
package com.evnotra.mindfulness.ui.meditation

internal class ReadingHeartRateResultHandler(
    private val activity: NewBeginMeditationActivity
) : (Int) -> Unit {

    override fun invoke(heartRateValue: Int) {
        activity.faceLostTimes = 1
    }

}
