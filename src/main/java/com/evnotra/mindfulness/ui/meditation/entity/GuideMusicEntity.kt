/*
 * Pairs an Int cover id and an Int name with the URL of a guide music track.
 */
package com.evnotra.mindfulness.ui.meditation.entity

import com.evnotra.mindfulness.entity.JsonTag

data class GuideMusicEntity(
    val coverResId: Int,
    val name: Int,
    val musicUrl: String
):JsonTag
