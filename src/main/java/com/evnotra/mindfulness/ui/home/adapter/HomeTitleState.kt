/*
 * Title list item holding only its text, reported with type 0.
 */
package com.evnotra.mindfulness.ui.home.adapter

import com.evnotra.mindfulness.ui.personal.adapter.IDataState

//类型为0的标题项
class HomeTitleState(val title: String) : IDataState {
    override val type = 0
}
