package com.evnotra.mindfulness.ui.meditation.entity

import com.evnotra.mindfulness.R

/**
 * 心情（表情）资源。记录里的 mood 从 1 开始：1 开心，2 紧张，3 平静，4 烦躁；0 表示未选择，
 * 所以按下标取资源时要减 1。
 */
object ExpressionResources {

    private val nameResIds = intArrayOf(
        R.string.mood_happy,
        R.string.mood_nervous,
        R.string.mood_calm,
        R.string.mood_irritable
    )

    private val iconResIds = intArrayOf(
        R.drawable.ic_mood_happy,
        R.drawable.ic_mood_nervous,
        R.drawable.ic_mood_calm,
        R.drawable.ic_mood_irritable
    )

    private val activeIconResIds = intArrayOf(
        R.drawable.ic_mood_happy_active,
        R.drawable.ic_mood_nervous_active,
        R.drawable.ic_mood_calm_active,
        R.drawable.ic_mood_irritable_active
    )

    fun getNameResId(index: Int): Int = nameResIds[index]

    /**
     * The coloured icon shown for a chosen mood.
     */
    fun getActiveIconResId(index: Int): Int = activeIconResIds[index]

    /**
     * The icon shown in the editor for the mood at this position of the list; -1 (no mood chosen)
     * shows the editor's plain icon.
     */
    fun getIconByPosition(position: Int): Int =
        if (position in activeIconResIds.indices) activeIconResIds[position] else R.drawable.ic_expression_edit

    /**
     * The moods in list order, for the expression panel.
     */
    fun createEntities(): List<ExpressionEntity> {
        return nameResIds.indices.map { ExpressionEntity(nameResIds[it], iconResIds[it]) }
    }
}
