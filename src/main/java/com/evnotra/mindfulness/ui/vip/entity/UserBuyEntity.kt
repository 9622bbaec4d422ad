/*
 * Wraps a JSON-parsed purchase record, exposing only the derived isBuy flag.
 */
package com.evnotra.mindfulness.ui.vip.entity

import com.evnotra.mindfulness.entity.JsonTag

data class UserBuyEntity(
    private val app_uid: Int,
    private val buy_time: Int,
    private val create_time: Int,
    private val current_chapter_id: Int,
    private val current_course_id: Int,
    private val current_item_id: Int,
    private val id: Int,
    private val is_buy: Int,
) : JsonTag {
    /**
     * Only is_buy == 1 counts as bought; any other value gives false.
     */
    val isBuy: Boolean
        get() = is_buy == 1
}
