/*
 * Lists VIP goods with one selected row. selectedPosition starts at the first item, decides which
 * row shows firstIcon, and is what selectedEntity reads back. Each row shows the real price, and
 * it shows the original price struck through only when the two prices differ.
 */
package app.vip.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import app.databinding.InfoItemBinding
import com.evnotra.mindfulness.extension.formatPrice
import com.evnotra.mindfulness.ui.vip.entity.ModuleVipGoodEntity

class VipGoodsAdapter : BaseViewBindingRVAdapter() {
    /**
     * Changed only through setSelectedPosition and not bounds-checked, so it must stay inside the
     * data list for selectedEntity to find an item.
     */
    private var selectedPosition = 0

    override fun createItemBinding(viewType: Int, from: LayoutInflater, group: ViewGroup): ViewBinding {
        return InfoItemBinding.inflate(from, group, false)
    }

    override fun bindItemView(holder: ViewBindingHolder, position: Int) {
        val entity = getData()[position] as ModuleVipGoodEntity
        val binding = holder.binding as InfoItemBinding
        binding.firstIcon.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
        binding.valueText.text = entity.length_nickname
        binding.subtitleText.text = formatPrice(context, entity.real_price)
        // Adds strike-through to the existing paint flag set. It keeps the other
        // existing flags.
        binding.titleText.paint.flags = binding.titleText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.titleText.text = String.format(context.getString(R.string.original_price), formatPrice(context, entity.price))
        // INVISIBLE rather than GONE keeps the row's space when the prices match, for example
        // price 30 and real_price 30.
        binding.titleText.visibility = if (entity.price == entity.real_price) View.INVISIBLE else View.VISIBLE
        // Shown only for a real markdown, where price is above real_price.
        binding.secondIcon.visibility = if (entity.price > entity.real_price) View.VISIBLE else View.GONE
    }

    val selectedEntity get() = getItem(selectedPosition) as ModuleVipGoodEntity

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinds every row so that the previously selected row also hides its icon.
        notifyDataSetChanged()
    }
}
