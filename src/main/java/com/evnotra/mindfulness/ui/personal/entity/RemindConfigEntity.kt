/*
 * Mutable reminder settings: on by default, with empty content.
 */
package com.evnotra.mindfulness.ui.personal.entity

import com.evnotra.mindfulness.entity.JsonTag

data class RemindConfigEntity(
        var isOpen: Boolean = true,
        var remindAtSecond: Int = 21 * 3600,
        var content: String = ""
) : JsonTag
