package event

import com.evnotra.mindfulness.ui.personal.entity.LocationEntity

/**
 * 冥想记录选择（或取消）位置后发出
 *
 * @property isSelected false 表示取消关联位置，此时 location 为 null
 */
data class LocationSelectedEvent(
    val isSelected: Boolean,
    val location: LocationEntity?
)
