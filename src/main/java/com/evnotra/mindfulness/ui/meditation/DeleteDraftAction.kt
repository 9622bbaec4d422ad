/*
 * Deletes the meditation status draft keyed by the activity's mindfulness id, using the activity's
 * draft DAO.
 */
package com.evnotra.mindfulness.ui.meditation

/**
 * 删除冥想状态草稿
 */
internal class DeleteDraftAction(
    private val activity: NewEndMeditateActivity
) : () -> Unit {
    override fun invoke() {
        NewEndMeditateActivity.getDraftDao(activity)
            .deleteMeditationStatusDraft(NewEndMeditateActivity.getMindfulnessId(activity))
    }
}
