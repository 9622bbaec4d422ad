/*
 * Lists VIP price plans with single selection. bindItemView divides the stored prices by 100 into
 * yuan text and enlarges the whole-number digits through buildPriceSpan. It also colors the row by
 * whether it matches selectedPosition. setSelectedPosition rebinds only the old row and the new
 * row, not the whole list.
 */
package app.vip.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import app.databinding.VipMoneyItemBinding
import com.evnotra.mindfulness.extension.dpToPx
import com.evnotra.mindfulness.extension.formatDouble
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.ui.vip.entity.VipGoodEntity

class VipMoneyAdapter : BaseViewBindingRVAdapter() {
    /**
     * -1 means nothing is selected yet, so every row starts in the unselected colors.
     */
    private var selectedPosition = -1

    private fun buildPriceSpan(s: String): SpannableStringBuilder {
        return SpannableStringBuilder(s).apply {
            // Converts 24dp to pixels, because the int passed to AbsoluteSizeSpan is read as
            // pixels.
            val absoluteSizeSpan = AbsoluteSizeSpan(context.dpToPx(24).toInt())
            // Skips the leading currency sign and measures the digits before the decimal point.
            // For a string such as "￥128.00", split gives "￥128", substring(1) gives "128", and
            // end becomes 4, so the span covers indices 1 to 3.
            val end = s.split('.')[0].substring(1).length + 1
            setSpan(absoluteSizeSpan, 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun createItemBinding(viewType: Int, from: LayoutInflater, group: ViewGroup): ViewBinding {
        return VipMoneyItemBinding.inflate(from, group, false)
    }

    override fun bindItemView(holder: ViewBindingHolder, position: Int) {
        val entity = getData()[position] as VipGoodEntity
        val binding = holder.binding as VipMoneyItemBinding
        binding.ivLimitedTimeOffer.visibility = if (entity.isDiscount) View.VISIBLE else View.GONE
        binding.statusView.text = entity.title
        // For example, a real_price of 12800 becomes 128.0 before formatDouble formats it.
        binding.subtitleView.text = buildPriceSpan("\uFFE5${formatDouble(entity.real_price / 100.0)}")
        // Discounted plans show the original price here; all other plans show the per-day price in
        // this same view.
        binding.tvOriginalPrice.text = if (entity.isDiscount) {
            String.format(context.getString(R.string.original_price), "${formatDouble(entity.price / 100.0)}")
        } else {
            String.format(context.getString(R.string.yuan_per_day), entity.price_per_day)
        }
        // Hidden only for a discounted plan whose price equals real_price; a plan that is not
        // discounted always shows its per-day text.
        binding.tvOriginalPrice.visibility = if (entity.isDiscount && entity.real_price == entity.price) View.GONE else View.VISIBLE
        binding.vLine.visibility = if (entity.isDiscount) View.VISIBLE else View.GONE
        // Both branches set every color and the icon, because recycled views keep whatever the
        // previous bind set.
        if (selectedPosition == position) {
            binding.statusView.setTextColor(context.getColorCompat(R.color.colorPrimaryDark))
            binding.subtitleView.setTextColor(context.getColorCompat(R.color.colorPrimaryDark))
            binding.icon.setImageResource(R.drawable.ic_select)
            binding.vLine.setBackgroundColor(context.getColorCompat(R.color.colorAccent))
            binding.tvOriginalPrice.setTextColor(context.getColorCompat(R.color.colorAccent))
        } else {
            binding.statusView.setTextColor(context.getColorCompat(R.color.colorOnSurface50))
            binding.subtitleView.setTextColor(context.getColorCompat(R.color.colorOnSurface50))
            binding.icon.setImageResource(R.drawable.ic_unselect)
            binding.vLine.setBackgroundColor(context.getColorCompat(R.color.textColorPrimary))
            binding.tvOriginalPrice.setTextColor(context.getColorCompat(R.color.textColorPrimary))
        }
    }

    fun setSelectedPosition(position: Int) {
        val curr = selectedPosition
        selectedPosition = position
        // Skips the old row when nothing was selected before. Selecting the same row again just
        // rebinds it twice.
        if (curr != -1) notifyItemChanged(curr)
        notifyItemChanged(selectedPosition)
    }
}
