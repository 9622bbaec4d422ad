/*
 * Models one post with its author data, counters, optional forwarded post and optional circle,
 * plus helpers that turn its integer codes into booleans. Its var fields can be changed in place
 * after parsing, and changePraiseStatus keeps laud_num and laud_status in step.
 */
package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.google.gson.annotations.SerializedName

data class TrendsEntity(
    val app_uid: Int,
    val avatar: String,
    val comment_num: Long,
    val create_time: Long,
    val file_content: FileContent,
    val file_type: Int,
    var follow_status: Int,
    val forward_data: TrendsEntity?,
    val forward_num: Long,
    val forward_tid: Int,
    @SerializedName("get_laud_num")
    var laud_num: Long,
    var laud_status: Int,
    val nickname: String,
    val status: Int,
    val text_content: String,
    val tid: Int,
    var collection_id: Int,
    val collection_type: String?,
    val profile_url: String,
    var circle_id: Int,
    val circle: CircleEntity?,
    @SerializedName("is_top") val isTop: Int,  // 官方是否置顶 0 否 1 是
    @SerializedName("app_uid_top") var appUidTop: Int,  // 自己是否置顶
    var readperm: Int, // 帖子阅读权限 0：公开 1：私密
    var is_prime: Int
) : JsonTag {

    fun isDeleted(): Boolean = status == -2
    fun isExamine(): Boolean = status == -1
    fun isPraised(): Boolean = laud_status == 1
    fun isTopped(): Boolean = isTop == 1
    fun isCustomTop(): Boolean = appUidTop > 0

    fun isPrivate() = readperm == 1
    fun isPrime() = is_prime == 1
    /**
     * Only a status of 0 with readperm 0 counts, so a deleted (-2), examined (-1) or private post
     * is never visible.
     */
    fun isVisible() = status == 0 && readperm == 0

    fun isCollection(): Boolean {
        return collection_id > 0
    }

    /**
     * Toggles the like: liked with laud_num 3 gives 2 and unliked. Liked with laud_num 0 changes
     * nothing, so laud_status stays 1.
     */
    fun changePraiseStatus() {
        if (isPraised()) {
            if (laud_num > 0) {
                laud_num -= 1
                laud_status = 0
            }
        } else {
            laud_num += 1
            laud_status = 1
        }
    }
}
