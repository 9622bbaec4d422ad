package com.evnotra.mindfulness.ui.meditation.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * 循环音配置（等距打钟）
 *
 * @property id 循环提示音 id，-1 表示默认提示音
 * @property ringNumber 每次响铃次数
 * @property intervalTime 打钟间隔（秒）
 *
 * Compared by value: GuideConfigEntity's equals compares its cyclicSoundConfig.
 */
data class CyclicSoundConfig(
    var id: Int = -1,
    var ringNumber: Int = 1,
    var intervalTime: Long = 300,
) : JsonTag {

    /**
     * The interval of the tone with this id, as an entry the interval screen can edit. Only the
     * selected tone has an interval of its own; any other tone starts from the selected interval.
     */
    fun getIntervalTimeById(id: Int): CustomIntervalEntity {
        return CustomIntervalEntity(id, id, intervalTime, getRingNumberById(id))
    }

    /**
     * The interval of the tone with this id as the row shows it: minutes, with seconds when the
     * interval is not whole minutes ("5", "2:30"). Rows other than the selected one show the
     * selected interval, which the screen hides for them.
     */
    fun formatIntervalTime(id: Int): String {
        val seconds = intervalTime
        return if (seconds % 60 == 0L) "${seconds / 60}" else String.format("%d:%02d", seconds / 60, seconds % 60)
    }

    /**
     * The ring count of the tone with this id: the chosen count for the selected tone, one ring for
     * any other tone.
     */
    fun getRingNumberById(id: Int): Int {
        return if (id == this.id) ringNumber else 1
    }
}
