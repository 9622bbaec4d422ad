/*
 * Row state that pairs an id with a Mindfulness record and always reports view type 2.
 */
package com.evnotra.mindfulness.ui.personal.adapter

import com.evnotra.mindfulness.ui.personal.entity.Mindfulness

data class HistoryDataState(val id: Int, val mindfulness: Mindfulness) : IDataState {

    override val type: Int
        get() = 2
}
