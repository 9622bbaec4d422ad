/*
 * Row data for one industry choice whose selection flag can be changed and observed.
 */
package com.evnotra.mindfulness.ui.personal.adapter

import androidx.databinding.ObservableBoolean

data class IndustryState(val industry: String, val isLastItem: Boolean, val isSelected: ObservableBoolean)
