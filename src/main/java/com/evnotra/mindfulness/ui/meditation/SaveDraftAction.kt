/*
 * Saves a meditation status draft that pairs the activity's mindfulness id, read at invoke time,
 * with the mood text captured at construction.
 */
package com.evnotra.mindfulness.ui.meditation

import draft.MeditationStatusDraft

/**
 * 保存冥想状态草稿
 */
internal class SaveDraftAction(
    private val activity: NewEndMeditateActivity,
    private val moodText: String
) : () -> Unit {
    override fun invoke() {
        NewEndMeditateActivity.getDraftDao(activity)
            .saveMeditationStatusDraft(
                MeditationStatusDraft(
                    NewEndMeditateActivity.getMindfulnessId(activity),
                    moodText
                )
            )
    }
}
