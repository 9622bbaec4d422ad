/*
 * Error fallback that ignores the Throwable and returns the Mindfulness given at construction, so
 * the stream still emits it.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.ui.personal.entity.Mindfulness

internal class MindfulnessOnTrendsError(
    private val mind: Mindfulness
) : (Throwable) -> Mindfulness {
    override fun invoke(error: Throwable) = mind
}
