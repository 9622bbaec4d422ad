/*
 * Binds each guide language row with its avatar, name, VIP badge and a check mark on the one
 * selected row, and lets callers set and read that selection by position. The selection is a
 * single index into the adapter's data, so it stays meaningful only while that list is unchanged.
 */
package com.evnotra.mindfulness.ui.meditation.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import app.databinding.GuideLanguageItemBinding
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.util.GlideUtil

/**
 * 语言模块
 */
class GuideLanguageAdapter : BaseRVAdapter() {
    /**
     * -1 means no row is selected, and getSelectedLanguage treats any index outside the data the
     * same way.
     */
    private var selectedPosition = -1

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.circle_avatar_3
    }

    override fun onBindItem(holder: SimpleViewHolder, position: Int) {
        val binding = GuideLanguageItemBinding.bind(holder.itemView)
        val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
        // Only the last row gets a 25dp end margin; every other row is reset to 0 because recycled
        // views keep their old params.
        if (position == (data.size - 1)) {
            layoutParams.marginEnd = context.dpToPixel(25).toInt()
        }else{
            layoutParams.marginEnd = 0
        }
        binding.root.layoutParams = layoutParams

        val language = data[position] as GuideLanguageAndBgmEntity.GuideLanguage
        // 头像
        if(language.id == -1){
            binding.avatarView.setImageResource(R.drawable.pic_guide_language_choose)
        }else{
            GlideUtil.displayImageAny(context, language.cover?:"", binding.avatarView, R.drawable.ic_home_feature_placeholder)
        }

        // 名字
        binding.nameText.text = language.guideName
        // 选中
        if (selectedPosition == position) {
            binding.avatarView.alpha = 0.95f
            binding.iconImage.visibility = View.VISIBLE
        } else {
            binding.avatarView.alpha = 1f
            binding.iconImage.visibility = View.GONE
        }
        // VIP
        binding.badgeImage.visibility = if (language.isVip()) View.VISIBLE else View.GONE
    }

    /**
     * 获取选中的导师语言
     */
    fun getSelectedLanguage(): GuideLanguageAndBgmEntity.GuideLanguage? {
        if (selectedPosition >= 0 && selectedPosition < data.size) {
            return data[selectedPosition] as GuideLanguageAndBgmEntity.GuideLanguage
        }
        return null
    }

    /**
     * 设置选中item
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }
}
