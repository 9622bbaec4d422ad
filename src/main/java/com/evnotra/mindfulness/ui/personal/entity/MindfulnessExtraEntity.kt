package com.evnotra.mindfulness.ui.personal.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * 今日成就Entity
 * @param quote 励志语录
 * @param today_length_of_time Int 今日正念时常
 * @param consecutive_days Int 连续天数
 */
data class MindfulnessExtraEntity(
        val quote: Quote,
        val today_length_of_time: Int,
        val consecutive_days: Int
) : JsonTag
