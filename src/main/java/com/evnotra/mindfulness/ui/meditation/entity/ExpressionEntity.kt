package com.evnotra.mindfulness.ui.meditation.entity

/**
 * 一种心情：名称和图标资源
 */
data class ExpressionEntity(
    val expressionName: Int,
    val expressionImgId: Int
)
