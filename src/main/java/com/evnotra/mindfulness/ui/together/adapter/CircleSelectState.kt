/*
 * Holds one circle's id, name, icon and a mutable selected flag.
 */
package com.evnotra.mindfulness.ui.together.adapter

data class CircleSelectState(
    val circleId: Int,
    val circleName: String,
    val circleIcon: String,
    var isSelected: Boolean
)
