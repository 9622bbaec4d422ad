package com.evnotra.mindfulness.energyalarm.ui.alarm.adapter

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import app.databinding.ImageSpaceBinding
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmAudioEntity

/**
 * 选择铃声
 */
class AlarmBowlPreviewAdapter : BaseRVAdapter() {
    companion object {
    }

    override fun getItemLayoutId(position: Int): Int = R.layout.image_space

    /**
     * The two extra positions at each end wrap around to real items through getDataPosition.
     */
    override fun getItemCount(): Int {
        return if (getBaseItemCount() > 0) getBaseItemCount() + 4 else 0
    }

    override fun onBindItem(holder: SimpleViewHolder, position: Int) {
        val dataPosition = getDataPosition(position)
        val audioEntity: AlarmAudioEntity = data[dataPosition] as AlarmAudioEntity
        val binding = ImageSpaceBinding.bind(holder.itemView)
        binding.image.setImageResource(audioEntity.bowlResId)
    }

    /**
     * This is the real data count, without the padding positions.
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
            // Negative remainders are moved into range. With 4 items, position 1 gives -1 + 4 = 3,
            // which is the last item.
            dataPosition += getBaseItemCount()
        }

        // 返回数据项位置
        // Return the data item position
        return dataPosition
    }
}
