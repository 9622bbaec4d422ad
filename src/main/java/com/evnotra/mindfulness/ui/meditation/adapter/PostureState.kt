/*
 * Holds one posture option's icon, name, text colour and observable selection flag.
 */
package com.evnotra.mindfulness.ui.meditation.adapter

import androidx.databinding.ObservableBoolean

data class PostureState(
    val iconRes: Int,
    val nameRes: Int,
    val selected: ObservableBoolean,
    val textColor: Int
)
