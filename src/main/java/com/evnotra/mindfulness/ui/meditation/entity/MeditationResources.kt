package com.evnotra.mindfulness.ui.meditation.entity

import androidx.databinding.ObservableBoolean
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.meditation.adapter.PostureState

/**
 * 冥想坐姿资源。记录里的 posture 从 1 开始：1 盘腿坐，2 单腿坐，3 跪坐，4 其他；0 表示未选择，
 * 所以按下标取资源时要减 1。
 */
object MeditationResources {

    private val nameResIds = intArrayOf(
        R.string.posture_cross_legged,
        R.string.posture_single_leg,
        R.string.posture_kneeling,
        R.string.posture_other
    )

    private val iconResIds = intArrayOf(
        R.drawable.ic_posture_cross_legged,
        R.drawable.ic_posture_single_leg,
        R.drawable.ic_posture_kneeling,
        R.drawable.ic_posture_other
    )

    fun getCount(): Int = nameResIds.size

    fun getNameResId(index: Int): Int = nameResIds[index]

    /**
     * One item per posture; the item at selectedPos (0-based, -1 for none) starts selected.
     */
    fun createItems(selectedPos: Int, textColor: Int = 0): List<PostureState> {
        return nameResIds.indices.map { index ->
            PostureState(iconResIds[index], nameResIds[index], ObservableBoolean(index == selectedPos), textColor)
        }
    }
}
