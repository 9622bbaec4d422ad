/*
 * Rows are NamedTimerType entries, then CustomItem while editing, held in the live list exposed as
 * dataList. Selection is kept by name in selectedName, not by index: selectItem sets the name and
 * rebinds all rows, and indexOfSelected maps the name back to a position. In edit mode the check
 * icon is hidden, and only rows past the count from GuideConfigHelper.getTimerTypeNames() show a
 * delete view, which passes its row position to onDeleteListener. getItemViewType returns the
 * position, so createItemBinding can pick the binding class from data[position].
 */
package com.evnotra.mindfulness.ui.meditation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.databinding.TimerTypeCustomItemBinding
import app.databinding.TimerTypeNamedItemBinding
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper

class TimerTypeSelectAdapter : BaseViewBindingRVAdapter() {
    /**
     * 当前已选中的计时器类型名字，配合[selectItem]
     */
    var selectedName: String = ""

    /**
     * It receives the position captured at bind time. While it is null, delete clicks do nothing.
     */
    var onDeleteListener: ((Int) -> Unit)? = null

    /**
     * 当前列表是否是可编辑状态
     */
    var editable: Boolean = false

    /**
     * The live list of rows (named types, then the add row while editing); the select dialog
     * edits it in place and refreshes the adapter itself.
     */
    val dataList: MutableList<Any?> get() = data

    override fun createItemBinding(position: Int, from: LayoutInflater, group: ViewGroup): ViewBinding {
        // Using position to choose the binding relies on getItemViewType returning the position.
        // Every entry must be a TimerTypeItem, or the cast throws.
        return when(data[position] as TimerTypeItem) {
            is TimerTypeItem.NamedTimerType -> TimerTypeNamedItemBinding.inflate(from, group, false)
            is TimerTypeItem.CustomItem -> TimerTypeCustomItemBinding.inflate(from, group, false)
        }
    }

    override fun bindItemView(holder: ViewBindingHolder, position: Int) {
        when (val item = data[position] as TimerTypeItem) {
            is TimerTypeItem.NamedTimerType -> {
                (holder.binding as? TimerTypeNamedItemBinding)?.run {
                    subtitleView.text = item.name
                    // 编辑状态下不显示打钩图标
                    iconView.isVisible = editable.not() && item.name.contentEquals(selectedName)
                    // If getTimerTypeNames() returns three names (lastIndex 2), only positions 3
                    // and later show the delete view, and only while editable is true.
                    titleView.isVisible = editable && position > GuideConfigHelper.getTimerTypeNames().lastIndex
                    // The listener keeps this bind's position. After dataList is edited in place,
                    // rows must be rebound, or a click reports an outdated position.
                    titleView.setOnClick { onDeleteListener?.invoke(position) }
                }
            }
            is TimerTypeItem.CustomItem -> {
            }
        }
    }

    /**
     * Only named rows are compared, by content; CustomItem never matches.
     */
    fun hasTypeName(typeName: String): Boolean {
        for (item in data) {
            if (item is TimerTypeItem.NamedTimerType && typeName.contentEquals(item.name)) {
                return true
            }
        }

        return false
    }

    /**
     * The result is 0 both when no named row matches and when the list is empty, so a missing name
     * cannot be told apart from a match at row 0.
     */
    fun indexOfSelected(): Int {
        data.forEachIndexed { index, item ->
            if (item is TimerTypeItem.NamedTimerType && selectedName.contentEquals(item.name)) {
                return index
            }
        }

        return 0
    }

    /**
     * Choosing the CustomItem row leaves selectedName unchanged and rebinds nothing.
     */
    fun selectItem(position: Int) {
        val item = data[position] as TimerTypeItem
        if (item is TimerTypeItem.NamedTimerType) {
            selectedName = item.name
            notifyDataSetChanged()
        }
    }

    // 借助位置编号以表示不同类别的Item
    override fun getItemViewType(position: Int): Int = position

    /**
     * A sealed class keeps the when branches in createItemBinding and bindItemView exhaustive
     * without an else branch.
     */
    sealed class TimerTypeItem {
        data class NamedTimerType(val name: String) : TimerTypeItem() {
            override fun toString(): String = "TimerType(name=$name)"
        }

        /**
         * Only one instance exists, so every add row in the list is the same object.
         */
        object CustomItem : TimerTypeItem()
    }
}
