package com.evnotra.mindfulness.ui.personal.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * <p>
 *    type  站内信类型
at     提到我的
comment     评论
forward     帖子被分享
laud     点赞
 *    app_uid Int  相关用户ID
 *    nickname String  昵称
 *    avatar String  头像
 *    content String  内容描述
 *    note MyMessageNoteEntity  备注
 *    create_time Long  创建时间戳
 */
data class MyMessageEntity(
    val type: String,
    val app_uid: Int,
    val nickname: String,
    val avatar: String,
    val content: String?,
    val note: MyMessageNoteEntity,
    val create_time: Long
) : JsonTag
