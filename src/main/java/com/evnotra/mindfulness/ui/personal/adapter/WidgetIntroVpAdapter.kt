/*
 * Feeds a looping pager of widget intro pages. Each data entry is an Int index into the parallel
 * text and icon arrays, and the data holds one extra entry at each end beyond the real pages.
 * toRealPosition maps an adapter position back to a real page index. getRealItemCount subtracts
 * those two extras from the base count.
 */
package com.evnotra.mindfulness.ui.personal.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.databinding.ImageTitleBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import com.evnotra.mindfulness.util.GlideUtil

class WidgetIntroVpAdapter : BaseViewBindingRVAdapter() {

    companion object

    private val textIds by lazy {
        intArrayOf(
            R.string.widget_cloudpagename,
            R.string.widget_campfirepagename,
            R.string.widget_sunrisepagename,
            R.string.widget_moonlightpagename,
            R.string.widget_treepagename
        )
    }

    private val iconIds by lazy {
        intArrayOf(
            R.drawable.widget_intro_7,
            R.drawable.widget_intro_6,
            R.drawable.widget_intro_3,
            R.drawable.widget_intro_4,
            R.drawable.widget_intro_5
        )
    }

    override fun getItemCount(): Int {
        return getData().size
    }

    fun getRealItemCount(): Int {
        return super.getItemCount() - 2
    }

    override fun createItemBinding(
        viewType: Int,
        from: LayoutInflater,
        root: ViewGroup
    ): ViewBinding {
        return ImageTitleBinding.inflate(from, root, false)
    }

    override fun bindItemView(holder: BaseViewBindingRVAdapter.ViewBindingHolder, position: Int) {
        // 真实的位置
        val pos = getData()[position] as Int
        val binding = holder.binding as ImageTitleBinding
        GlideUtil.displayImageAny(
            context,
            iconIds[pos],
            binding.iconView
        )
        binding.labelView.text = context.getString(textIds[pos])
    }

    /**
     * Example with five real pages and seven data entries: position 0 gives 4, position 6 (the
     * last index) gives 0, and position 3 gives 2.
     */
    fun toRealPosition(position: Int): Int {
        return when (position) {
            0 -> {
                getRealItemCount() - 1
            }
            getData().lastIndex -> {
                0
            }
            else -> {
                position - 1
            }
        }
    }
}
