/*
 * Shows a list of sub-alarm rows, each an AlarmSettingsState whose type picks either an alarm row
 * or the add row. onConfigChanged, onRemoveItem and onEditItem change the shared data list in
 * place, then rebind the whole list with notifyDataSetChanged. Rows are kept in ringMinute order,
 * and each row's shape (single, top, middle or bottom) comes from its place in that list. Tapping
 * a row's bowl icon passes that bowl's audio URL to onBowlClick.
 */
package com.evnotra.mindfulness.energyalarm.ui.alarm.adapter

import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import app.databinding.IconTextBinding
import app.databinding.AlarmSettingsAddItemBinding
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmClockHelper
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmAudioEntity
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.SubAlarmConfigEntity
import com.evnotra.mindfulness.extension.formatSecondsAsClock
import com.evnotra.mindfulness.extension.setOnClick

class AlarmClockSettingsAdapter : BaseDataBindingRVAdapter() {
    /**
     * A null subAlarmConfig marks a row with no alarm settings, such as the add row. bindAlarmItem
     * returns early for such a row, and the comparator sorts it last.
     */
    data class AlarmSettingsState(val type: Int, val subAlarmConfig: SubAlarmConfigEntity? = null)

    companion object {
        const val VIEW_TYPE_ALARM = 0
        const val VIEW_TYPE_ADD = 1
    }

    /**
     * The default does nothing, so bowl taps have no effect until a caller sets this.
     */
    var onBowlClick: (String) -> Unit = { _ -> }

    override fun onItemBound(holder: BindingViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_ALARM -> bindAlarmItem(holder, position)
            VIEW_TYPE_ADD -> bindAddItem(holder, position)
        }
    }

    private fun bindAlarmItem(holder: BindingViewHolder, position: Int) {
        val isFirst = position == 0
        val isLast = position == data.lastIndex
        val settingsItemState = data[position] as AlarmSettingsState
        val alarmConfig = settingsItemState.subAlarmConfig ?: return

        val binding = holder.binding as IconTextBinding
        binding.divider.visibility = if (isLast) View.GONE else View.VISIBLE
        // With three rows, row 0 gets the top shape, row 1 the middle and row 2 the bottom, while
        // a list of one row gets the single shape.
        binding.root.setBackgroundResource(
            if (data.size == 1) R.drawable.shape_bg_button_single
            else if (isFirst) R.drawable.shape_bg_button_top
            else if (isLast) R.drawable.shape_bg_button_bottom
            else R.drawable.shape_bg_button_middle
        )
        binding.titleView.text = formatSecondsAsClock(alarmConfig.ringMinute)
        binding.subtitleView.text =
            context.getString(R.string.alarm_ring_times_and_tip)
                .format(alarmConfig.ringTimes, alarmConfig.ringTip)

        // bowlId is used directly as the index into getAlarmAudios().
        val alarmAudioEntity: AlarmAudioEntity =
            AlarmClockHelper.getAlarmAudios()[alarmConfig.bowlId]

        binding.rightIcon.setImageResource(alarmAudioEntity.bowlResId)
        binding.rightIcon.setOnClick {
            onBowlClick.invoke(alarmAudioEntity.audioUrl)
        }
    }

    private fun bindAddItem(holder: BindingViewHolder, position: Int) {
        val binding = holder.binding as AlarmSettingsAddItemBinding
        binding.root.setBackgroundResource(if (data.size == 1) R.drawable.shape_bg_button_single else R.drawable.shape_bg_button_bottom)
    }

    override fun getItemLayoutId(position: Int): Int =
        if (position == VIEW_TYPE_ADD) R.layout.alarm_settings_add_item else R.layout.alarm_settings_item

    override fun getItemViewType(position: Int): Int =
        (data[position] as AlarmSettingsState).type

    /**
     * Every row whose ringMinute equals the new one is replaced, and the config is appended only
     * if none matches. For example, with rows at 10 and 30 plus the add row, a new config at 20 is
     * appended and sorting gives 10, 20, 30, add.
     */
    fun onConfigChanged(subAlarmConfig: SubAlarmConfigEntity) {
        var hasChanged = false
        data.forEachIndexed { index, config ->
            if ((config as AlarmSettingsState).subAlarmConfig?.ringMinute == subAlarmConfig.ringMinute) {
                // 把需要修改的数据替换
                data[index] = AlarmSettingsState(VIEW_TYPE_ALARM, subAlarmConfig)
                hasChanged = true
            }
        }
        if (!hasChanged) {
            data.add(AlarmSettingsState(VIEW_TYPE_ALARM, subAlarmConfig))
        }
        if (data.size > 1) {
            // 排序
            data.sortWith(ConfigIdComparator())
        }
        notifyDataSetChanged()
    }

    /**
     * Rows without a config count as Int.MAX_VALUE, so the add row sorts after every alarm row.
     */
    class ConfigIdComparator : Comparator<Any?> {
        override fun compare(o1: Any?, o2: Any?): Int {
            val a = (o1 as AlarmSettingsState).subAlarmConfig?.ringMinute ?: Int.MAX_VALUE
            val b = (o2 as AlarmSettingsState).subAlarmConfig?.ringMinute ?: Int.MAX_VALUE
            return a.compareTo(b)
        }
    }

    fun onRemoveItem(position: Int) {
        if (position >= 0 && position < data.size) {
            data.removeAt(position)
            notifyDataSetChanged()
        }
    }

    /**
     * The old row is removed first. If the edited ringMinute matches another row, onConfigChanged
     * replaces that row rather than adding a second one.
     */
    fun onEditItem(position: Int, subAlarmConfig: SubAlarmConfigEntity) {
        if (position >= 0 && position < data.size) {
            data.removeAt(position)
            onConfigChanged(subAlarmConfig)
        }
    }
}
