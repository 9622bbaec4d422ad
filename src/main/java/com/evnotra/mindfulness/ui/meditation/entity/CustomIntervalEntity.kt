package com.evnotra.mindfulness.ui.meditation.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * 自定义打钟时间：在冥想开始后的某一时刻响起的提示音
 *
 * @property id 条目 id；-1 和 -2 表示开始、结束提示音
 * @property audioId 提示音 id，-1 表示默认提示音
 * @property durationInSeconds 从冥想开始算起的时刻（秒）
 * @property frequency 响铃次数
 * @property isVip 是否为会员提示音
 *
 * Compared by value: GuideConfigEntity's equals compares lists of these.
 */
data class CustomIntervalEntity(
    var id: Int,
    var audioId: Int,
    var durationInSeconds: Long,
    var frequency: Int,
    var isVip: Int = 0,
) : JsonTag
