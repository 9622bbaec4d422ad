/*
 * Six states: a permissions prompt, three pause reasons, finishing, and HIDE; reordering them
 * changes their ordinal values.
 */
package com.evnotra.mindfulness.ui.meditation.entity

/**
 * 用于冥想状态下的提示框的显示管理
 */
enum class PromptBoxStatus {
    PERMISSIONS,
    PAUSE_LOSING_FACE,
    PAUSE_OPEN_EYES,
    PAUSE_MEDITATION,
    FINISH_MEDITATION,
    HIDE
}
