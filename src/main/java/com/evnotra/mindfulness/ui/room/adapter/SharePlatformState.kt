/*
 * Describes one share target by name, optional icon and optional subtitle, as an IDataState that
 * reports view type 2.
 */
package com.evnotra.mindfulness.ui.room.adapter

import android.graphics.drawable.Drawable
import com.evnotra.mindfulness.ui.personal.adapter.IDataState

/**
 * 分享平台
 */
class SharePlatformState(
    val platformName: String, // 分享平台名称
    val icon: Drawable?, // 分享平台图标
    val subtitle: String? // 分享平台副标题
) : IDataState {
    override val type: Int
        get() = 2
}
