/*
 * Holds one comment parsed from JSON, whose like count and like status are changed in place by
 * changePraiseStatus and read back through isPraised and getPraiseNum.
 */
package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.google.gson.annotations.SerializedName

/**
 * 评论详情
 */
data class ReplyEntity(
    val rid: Int,
    val app_uid: Int,
    val avatar: String,
    val cid: Int,
    val create_time: Int, //时间戳
    val file_content: FileContent,
    val file_type: Int,
    val follow_status: Int,
    @SerializedName("get_laud_num") var laud_num: Int,
    var laud_status: Int, // 点赞状态
    val nickname: String,
    val status: Int,
    val text_content: String,
    val tid: Int
) : JsonTag {
    /**
     * Toggles the like: a liked entry with count 3 becomes unliked with 2, and an unliked one
     * gains 1. A liked entry whose count is already 0 is left unchanged, so it stays liked.
     */
    fun changePraiseStatus() {
        if (isPraised) {
            if (laud_num > 0) {
                laud_num -= 1
                laud_status = 0
            }
        } else {
            laud_num += 1
            laud_status = 1
        }
    }

    fun getPraiseNum(): String {
        return laud_num.toString()
    }

    val isDeleted: Boolean
        get() {
            // A status of -2 marks the comment as deleted.
            return status == -2
        }

    val isPraised: Boolean
        get() {
            return laud_status == 1
        }
}
