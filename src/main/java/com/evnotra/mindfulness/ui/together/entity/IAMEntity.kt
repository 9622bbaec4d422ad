/*
 * Holds a user's admin and creator flags as integers; the Boolean views treat only 1 as true.
 */
package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag

data class IAMEntity(
    val app_uid: Int,
    val is_admin: Int,
    val is_creator: Int,
) : JsonTag {
    val isAdmin: Boolean
        get() = is_admin == 1

    val isCreator: Boolean
        get() = is_creator == 1
}
