/*
 * Binds checkable repeat entries and writes each checkbox change straight into its
 * AlarmRepeatEntity, so the entities hold the state. repeatDays later reads those flags and joins
 * the positions of the checked entries.
 */
package com.evnotra.mindfulness.energyalarm.ui.alarm.adapter

import android.widget.CompoundButton
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import app.databinding.CheckBoxItemBinding
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmRepeatEntity

/**
 * 重复
 */
class AlarmRepeatAdapter : BaseRVAdapter() {

    override fun getItemLayoutId(position: Int): Int = R.layout.check_box_item

    override fun onBindItem(holder: SimpleViewHolder, position: Int) {
        val alarmRepeatEntity: AlarmRepeatEntity = data[position] as AlarmRepeatEntity
        val binding = CheckBoxItemBinding.bind(holder.itemView)
        binding.textLabel.text = alarmRepeatEntity.date
        // The listener is cleared before isChecked is set. Otherwise a recycled view's old
        // listener would write this value into the entity it was bound to before.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = alarmRepeatEntity.isChecked
        binding.checkBox.setOnCheckedChangeListener { buttonView: CompoundButton,
                                                      isChecked: Boolean ->
            setRepeatChecked(alarmRepeatEntity, buttonView, isChecked)
        }
    }

    private fun setRepeatChecked(
        alarmRepeatEntity: AlarmRepeatEntity,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        alarmRepeatEntity.isChecked = isChecked
    }

    /**
     * The indices are positions in data: with entries 0, 2 and 5 checked this returns "0,2,5", and
     * with none checked it returns an empty string.
     */
    val repeatDays: String
        //index,index,index
        get() {
            val sb = StringBuilder()
            data.forEachIndexed { index, item ->
                run {
                    val alarmRepeatEntity = item as AlarmRepeatEntity
                    if (alarmRepeatEntity.isChecked) {
                        if (sb.isNotEmpty()) {
                            sb.append(",")
                        }
                        sb.append(index)
                    }
                }
            }
            return sb.toString()
        }
}
