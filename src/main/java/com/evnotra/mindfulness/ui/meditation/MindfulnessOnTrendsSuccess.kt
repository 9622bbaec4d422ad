/*
 * Maps any TrendsEntity result back to the Mindfulness captured at construction and discards the
 * trends data.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.ui.personal.entity.Mindfulness
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity

internal class MindfulnessOnTrendsSuccess(
    private val mind: Mindfulness
) : (TrendsEntity) -> Mindfulness {
    override fun invoke(trends: TrendsEntity) = mind
}
