/*
 * Defines what every room list item exposes: a record id, an optional notice count, a type code
 * and whether it was sent by this side. The companion constants are the possible type codes, with
 * separate send and receive codes for text, voice, picture, trends and course messages. A type
 * code of 34 returned elsewhere is outside this range.
 */
package com.evnotra.mindfulness.ui.room.entity

import com.evnotra.mindfulness.entity.JsonTag

interface IRoomDataType : JsonTag {

    /**
     * Values that type returns; each implementation returns one of these.
     */
    companion object {
        const val TYPE_INTRODUCTION        = 0
        const val TYPE_INVITATION          = 1
        const val TYPE_RECEIVE_TXT_MSG     = 2
        const val TYPE_SEND_TXT_MSG        = 3
        const val TYPE_RECEIVE_VOICE_MSG   = 4
        const val TYPE_SEND_VOICE_MSG      = 5
        /** 正在冥想 **/
        const val TYPE_MEDITATION_MSG      = 6
        /** 无人冥想 **/
        const val TYPE_NO_ONE_MEDITATING_MSG   = 7
        const val TYPE_SEND_PIC_MSG        = 8
        const val TYPE_RECEIVE_PIC_MSG     = 9
        const val TYPE_SEND_TRENDS_MSG     = 10
        const val TYPE_RECEIVE_TRENDS_MSG  = 11
        /** 冥想排行榜 **/
        const val TYPE_MEDITATION_RANKING  = 12
        const val TYPE_SEND_COURSE_MSG     = 13
        const val TYPE_RECEIVE_COURSE_MSG  = 14
        /** 加入房间 **/
        const val TYPE_JOIN_ROOM_MSG  = 15
    }

    val recordId: String

    val noticeCount: Int?

    val type: Int

    val isSender: Boolean

}
