/*
 * Wraps a HomeRoomEntity as an IDataState list item whose type is always 1.
 */
package com.evnotra.mindfulness.ui.home.adapter

import com.evnotra.mindfulness.ui.home.entity.HomeRoomEntity
import com.evnotra.mindfulness.ui.personal.adapter.IDataState

//类型为1的项
class HomeRoomPrimaryState(
    val roomEntity: HomeRoomEntity
) : IDataState {
    override val type = 1
}
