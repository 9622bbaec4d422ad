package com.evnotra.mindfulness.ui.meditation.adapter

import androidx.databinding.ObservableBoolean
import com.evnotra.mindfulness.extension.formatCount

/**
 * Field values for one location row; type 0 means no type, see hasType.
 */
data class LocationState(
    val type: Int,
    val poiId: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val city: String = "",
    val location: String = "",
    val address: String = "",
    val distance: Int = 0,
    val isSelected: ObservableBoolean = ObservableBoolean(false)
) {
    /*
     * What the row's data binding (MeditationItemBindingImpl) reads: a row with a type shows its
     * place, its address line shows when there is location info, and the check mark follows the
     * selection.
     */
    fun isChecked(): Boolean = hasType()
    val label: String get() = displayAddress
    fun isLabelVisible(): Boolean = hasLocationInfo()
    val enabled: ObservableBoolean get() = isSelected

    fun hasType(): Boolean {
        return type != 0
    }

    fun hasLocationInfo(): Boolean {
        // Type 2 counts as having location info even when displayAddress is empty.
        return type == 2 || displayAddress.isNotEmpty()
    }

    val displayAddress: String
        get() {
            var displayAddress = ""
            if (distance <= 0 && address.isNotEmpty()) {
                displayAddress = address
            } else if (distance > 0 && address.isEmpty()) {
                displayAddress = formatCount(distance) + "内"
            } else if (distance > 0 && address.isNotEmpty()) {
                displayAddress = formatCount(distance) + "内 | " + address
            }

            return displayAddress
        }
}
