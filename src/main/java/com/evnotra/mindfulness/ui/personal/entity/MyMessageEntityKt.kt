/*
 * Top-level string constants naming message type values; JvmName keeps the Java-facing class name
 * as MyMessageEntityKt.
 */
@file:JvmName("MyMessageEntityKt")

package com.evnotra.mindfulness.ui.personal.entity

// 历史记录 本地分割代表
const val MY_MESSAGE_TYPE_LOCAL_HISTORY = "HISTORY"

/**
 * The first four values match the types listed on MyMessageEntity; the uppercase HISTORY value
 * differs from every lowercase value here.
 */
const val MY_MESSAGE_TYPE_AT = "at"
const val MY_MESSAGE_TYPE_COMMENT = "comment"
const val MY_MESSAGE_TYPE_FORWARD = "forward"
const val MY_MESSAGE_TYPE_LAUD = "laud"
const val MY_MESSAGE_TYPE_FOLLOW = "follow"
const val MY_MESSAGE_TYPE_REPLY = "reply"
const val MY_MESSAGE_TYPE_HOME_INVITE = "home_invite" // 邀请加入TA的家园
const val MY_MESSAGE_TYPE_HOME_ADD_ADMIN = "home_add_admin" // TA将你添加为了管理员
/**
 * Matching uses the value "home_allow", not the constant's name.
 */
const val MY_MESSAGE_TYPE_HOME_APPLY_ALLOW = "home_allow" // 同意加入TA的家园
const val MY_MESSAGE_TYPE_HOME_APPLY_REFUSE = "home_refuse" // 拒绝加入TA的家园
const val MY_MESSAGE_TYPE_CIRCLE_ALLOW = "circle_allow"
const val MY_MESSAGE_TYPE_CIRCLE_REFUSE = "circle_refuse"
const val MY_MESSAGE_TYPE_CIRCLE_REMOVE = "circle_rm_thr" // 移除了帖子
