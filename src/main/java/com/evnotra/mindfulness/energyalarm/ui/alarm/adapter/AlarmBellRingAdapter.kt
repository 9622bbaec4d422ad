package com.evnotra.mindfulness.energyalarm.ui.alarm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.evnotra.lib.utilandview.extension.dp
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import app.databinding.TwoImageBinding
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmAudioEntity

// 周期循环
class AlarmBellRingAdapter : BaseViewBindingRVAdapter() {
    private var selectedIndex = -1

    override fun createItemBinding(
        viewType: Int,
        from: LayoutInflater,
        group: ViewGroup
    ): ViewBinding {
        return TwoImageBinding.inflate(from, group, false)
    }

    override fun bindItemView(holder: ViewBindingHolder, position: Int) {
        // Adapter positions include the padding, so getDataPosition maps each one onto a real data
        // index.
        val audioEntity: AlarmAudioEntity = data[getDataPosition(position)] as AlarmAudioEntity
        val itemBinding = (holder.binding as TwoImageBinding)
        itemBinding.leftImage.setImageResource(audioEntity.bowlResId)
        // The work is posted so the views are laid out before bottom and height are read.
        itemBinding.leftImage.post {
            // This is the vertical centre of rightImage moved down by 5dp.
            val dotPosition = (itemBinding.rightImage.bottom
                    - itemBinding.rightImage.height / 2f
                    + 5f.dp)
            val dx = (itemBinding.leftImage.bottom - dotPosition)
            // Both branches store the absolute difference, so translationY is never negative.
            if (dx > 0) {
                itemBinding.rightImage.translationY = dx
            } else {
                itemBinding.rightImage.translationY = -dx
            }
            // The bowl is made visible only after the offset has been applied.
            itemBinding.leftImage.visibility = View.VISIBLE
        }
    }

    // 首尾各额外多出两项
    override fun getItemCount(): Int {
        // There are two padding positions at each end, so 3 data items give 7 positions.
        return if (data.size == 0) 0 else data.size + 4
    }

    /**
     * This is the real data count, without the four padding positions.
     */
    fun getBaseItemCount(): Int {
        return super.getItemCount()
    }

    /**
     * 通过不规范的位置值获取数据的位置
     *
     * @param position 传入的位置
     * @return 数据的位置
     */
    fun getDataPosition(position: Int): Int {
        // 使用基本项目计数加位置偏移计算数据项的位置
        // Calculate the position of the data item using the base item count and the position offset
        var dataPosition = if (getBaseItemCount() > 1) (position - 2) % getBaseItemCount() else 0

        // 如果数据项位置小于0，则将基本项目计数添加到数据项位置
        // If the data item position is less than 0, add the base item count to the data item position
        if (dataPosition < 0) {
            // With 3 items, position 0 gives (0 - 2) % 3 = -2, and adding 3 makes it 1. Position 2
            // maps to 0. With fewer than two items, every position maps to 0.
            dataPosition += getBaseItemCount()
        }

        // 返回数据项位置
        // Return the data item position
        return dataPosition
    }

    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }
}
