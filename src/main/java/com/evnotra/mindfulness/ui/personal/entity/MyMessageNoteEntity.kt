/*
 * Holds one message record whose fields are all nullable, so every reader must handle absent
 * values; the codes in file_type and follow_status are plain Ints.
 */
package com.evnotra.mindfulness.ui.personal.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.evnotra.mindfulness.ui.together.entity.FileContent

data class MyMessageNoteEntity(
        val type: Int?,
        val tid: Int?,
        val cid: Int?,
        val rid: Int?,
        val text_content: String?,
        val file_type: Int?,//-1纯文本，0表示图片，1表示语音
        val follow_status: Int?,//4 点我关注，2 已关注
        val create_time: Long?,//时间
        val file_content: FileContent?,//语音文件内容
        val home_id: Int?,
        val cricle_id: Int?

) : JsonTag
