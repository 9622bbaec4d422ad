/*
 * Holds a count and a list of widget entries, each tying a room id and name to one chat record's
 * id, text, creation time and jump link.
 */
package com.evnotra.mindfulness.ui.room.entity

import com.evnotra.mindfulness.entity.JsonTag

data class RoomWidgetListEntity(
    val count: Int,
    val list: List<RoomWidgetEntity>
) : JsonTag {
    /**
     * Nested entry type, which implements JsonTag separately from its container.
     */
    data class RoomWidgetEntity(
        /**
         * 创建时间，时间戳
         */
        val create_time: Int,
        /**
         * 房间id
         */
        val home_id: String,
        /**
         * 房间名称
         */
        val home_name: String,
        /**
         * 服务组件跳转链接
         */
        val jump_url: String,
        /**
         * 聊天记录id
         */
        val record_id: String,
        /**
         * 聊天记录内容
         */
        val text: String,
    ) : JsonTag
}
