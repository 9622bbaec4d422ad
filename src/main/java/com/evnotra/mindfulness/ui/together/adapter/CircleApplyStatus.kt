package com.evnotra.mindfulness.ui.together.adapter

import com.evnotra.mindfulness.ui.together.entity.CircleApplyEntity

data class CircleApplyStatus(val circleApplyEntity: CircleApplyEntity, var status: Int = 0) {

    // Equality depends only on the apply entity, not on the status
    override fun equals(other: Any?): Boolean {
        return other is CircleApplyStatus && other.circleApplyEntity == circleApplyEntity
    }

    /**
     * The hash matches equals, so changing status keeps the object's place in hash-based
     * collections.
     */
    override fun hashCode(): Int = circleApplyEntity.hashCode()
}
