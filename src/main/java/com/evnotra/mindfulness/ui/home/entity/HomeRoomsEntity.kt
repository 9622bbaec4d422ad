package com.evnotra.mindfulness.ui.home.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * 我的房间
 * @property recommended 推荐的
 * @property created 我创建的
 * @property joined 我加入的
 */
data class HomeRoomsEntity(
        val recommended: List<HomeRoomEntity>?,
        val created: List<HomeRoomEntity>,
        val joined: List<HomeRoomEntity>
) : JsonTag
