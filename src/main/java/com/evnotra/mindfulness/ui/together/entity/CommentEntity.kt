/*
 * Models one comment read from JSON, deriving liked, deleted and display flags from its codes,
 * with a toggle that changes like count and status together.
 */
package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.google.gson.annotations.SerializedName

data class CommentEntity(
    val app_uid: Int,
    val avatar: String,
    val cid: Int,
    val create_time: Int,
    val file_content: FileContent,
    val file_type: Int,
    val follow_status: Int,
    @SerializedName("get_laud_num")
    var laud_num: Int,
    var laud_status: Int,
    val nickname: String,
    val reply_data: ReplyResultEntity,
    val reply_num: Int,
    val status: Int,
    val text_content: String,
    val tid: Int,
    val thread_data: TrendsEntity?,
) : JsonTag {
    val isPraised: Boolean
        get() = laud_status == 1

    val isDeleted: Boolean
        get() = status == -2

    val praiseNum: String
        get() = laud_num.toString()

    /**
     * Flips the like state in place; if liked while the count is already zero, nothing changes, so
     * the count stays non-negative.
     */
    fun changePraiseStatus() {
        if (isPraised) {
            if (laud_num > 0) {
                --laud_num
                laud_status = 0
            }
        } else {
            ++laud_num
            laud_status = 1
        }
    }
}
