package com.evnotra.mindfulness.ui.room.entity

/** 未加入 */
const val ROOM_INVITE_STATUS_INVITE = 0

/** 已加入 */
const val ROOM_INVITE_STATUS_JOINED = 1

/** 已发起 */
const val ROOM_INVITE_STATUS_INVITED = 2
