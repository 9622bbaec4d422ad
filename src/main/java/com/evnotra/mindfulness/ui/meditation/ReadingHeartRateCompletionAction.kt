/*
 * Forwards the completion of a heart-rate reading to the activity's onHeartRateReadFinished.
 */
package com.evnotra.mindfulness.ui.meditation

internal class ReadingHeartRateCompletionAction(
    private val activity: NewBeginMeditationActivity
): () -> Unit {

    override fun invoke() {
        activity.onHeartRateReadFinished()
    }

}
