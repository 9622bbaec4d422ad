/*
 * Wraps a HomeRoomEntity as an IDataState list item whose type is always 2.
 */
package com.evnotra.mindfulness.ui.home.adapter

import com.evnotra.mindfulness.ui.home.entity.HomeRoomEntity
import com.evnotra.mindfulness.ui.personal.adapter.IDataState

//类型为2的项
class HomeRoomSecondaryState(
    val roomEntity: HomeRoomEntity
) : IDataState {
    override val type = 2
}
