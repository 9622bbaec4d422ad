/*
 * Models a room's chat history: a count, a creator flag and a list of records, each pairing a
 * message with its reply and a numeric type. Integer flags use 1 for true, and the helper
 * functions turn them into booleans.
 */
package com.evnotra.mindfulness.ui.room.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.evnotra.mindfulness.extension.formatMinutesSeconds

data class ChatRecordEntity(
    val count: Int,
    val is_creator: Int,
    val list: List<ChatRecord>
) : JsonTag {

    data class ChatRecord(
        val is_my: Int,
        val record: Record,
        val reply: Record,
        val type: Int
    ) : JsonTag {

        /**
         * Both the message and its reply share this shape; formatDuration is computed again on
         * every read, so it always follows duration.
         */
        data class Record(
            val avatar: String,
            val member_id: String,
            val record_id: String,
            val tape_url: String,
            val text: String,
            val username: String,
            val duration: Long, //音频时长
        ) : JsonTag {

            /**
             * 音频时长，格式化为分钟和秒
             */
            val formatDuration
                get() = formatMinutesSeconds(duration)
        }

        /**
         * 是否自己发送的消息
         */
        fun isSentBySelf() = is_my == 1

    }

    /**
     * 是否房主
     */
    fun isRoomOwner() = is_creator == 1

    /**
     * These name the values of ChatRecord.type, but nothing here checks that type actually holds
     * one of them.
     */
    companion object {
        /**
         * 房间介绍
         */
        const val TYPE_INTRODUCTION = 1

        /**
         * 提问文字
         */
        const val TYPE_ASK_QUESTION_TXT = 2

        /**
         * 聊天记录回复
         */
        const val TYPE_REPLY = 3

        /**
         * 公共聊天(发言)
         */
        const val TYPE_SPEAK = 4
    }
}
