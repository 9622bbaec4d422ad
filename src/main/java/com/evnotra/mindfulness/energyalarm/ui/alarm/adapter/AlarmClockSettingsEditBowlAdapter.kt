/*
 * Shows bowl images with a marker under the selected one and tracks the choice as an index into
 * data. A tap moves the selection, rebinds every item and reports the bowl's audio URL through
 * onItemSelected. selectBowlById sets the index without a refresh, and getSelectedItem reads it
 * back.
 */
package com.evnotra.mindfulness.energyalarm.ui.alarm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import app.databinding.ImagePairItemBinding
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmAudioEntity
import com.evnotra.mindfulness.extension.setOnClick

/**
 * 选择铃声
 */
class AlarmClockSettingsEditBowlAdapter : BaseViewBindingRVAdapter() {

    var onItemSelected: ((String) -> Unit)? = null

    //默认是第一个铃声
    private var selectedPosition = 0

    override fun createItemBinding(
        viewType: Int,
        from: LayoutInflater,
        group: ViewGroup
    ): ViewBinding =
        ImagePairItemBinding.inflate(from, group, false)

    override fun bindItemView(holder: ViewBindingHolder, position: Int) {
        val audioEntity: AlarmAudioEntity = data[position] as AlarmAudioEntity
        val imagePairItemBinding = holder.binding as ImagePairItemBinding
        imagePairItemBinding.topImage.setImageResource(audioEntity.bowlResId)
        // 选中状态
        imagePairItemBinding.bottomImage.visibility =
            if (selectedPosition == position) View.VISIBLE else View.GONE
        imagePairItemBinding.root.setOnClick {
            // This stores the position captured at bind time. The following full rebind hides the
            // marker on the previously selected item.
            selectedPosition = position
            notifyDataSetChanged()
            onItemSelected?.invoke(audioEntity.audioUrl)
        }
    }


    /**
     * When several items share the id, the last one wins. With no match the previous selection
     * stays. Nothing is rebound here.
     */
    fun selectBowlById(selectedId: Int) {
        for ((index, item) in data.withIndex()) {
            if (selectedId == (item as AlarmAudioEntity).audioId) {
                selectedPosition = index
            }
        }
    }

    /**
     * This needs data to hold an item at selectedPosition, which starts at 0.
     */
    fun getSelectedItem(): AlarmAudioEntity {
        return data[selectedPosition] as AlarmAudioEntity
    }
}
