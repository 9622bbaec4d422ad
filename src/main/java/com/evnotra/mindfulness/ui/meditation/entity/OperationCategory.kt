/*
 * Names an operation category by a numeric id, a display name and a kind string.
 */
package com.evnotra.mindfulness.ui.meditation.entity

import com.evnotra.mindfulness.entity.JsonTag

data class OperationCategory(
    val id: Long,
    val name: String,
    val kind: String,
) : JsonTag {
}
