/*
 * Shows praise entries (avatar, nickname and content) from a data list that holds one extra item
 * at each end besides the real entries. toRealPosition maps an adapter position to an index among
 * the real entries, wrapping the two end positions around.
 */
package app.vip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import app.databinding.CircleItemBinding
import com.evnotra.mindfulness.ui.vip.entity.VipGuideEvaluateEntity
import com.evnotra.mindfulness.util.GlideUtil

class VipPraiseAdapter : BaseViewBindingRVAdapter() {

    /**
     * Returns the full data size, so the two extra end items are bound as rows too.
     */
    override fun getItemCount(): Int {
        return getData().size
    }

    fun getRealCount(): Int {
        // Subtracts the two end items from the base adapter's count.
        return super.getItemCount() - 2
    }

    fun toRealPosition(position: Int): Int {
        return when (position) {
            // If the base count equals five data items, giving three real entries, then position 0
            // maps to 2, position 4 maps to 0, and positions 1 to 3 map to 0 to 2.
            0 -> getRealCount() - 1
            getData().lastIndex -> 0
            else -> position - 1
        }
    }


    override fun createItemBinding(viewType: Int, from: LayoutInflater, group: ViewGroup): ViewBinding {
        return CircleItemBinding.inflate(from, group, false)
    }

    override fun bindItemView(holder: ViewBindingHolder, position: Int) {
        val entity = getData()[position] as VipGuideEvaluateEntity
        val binding = holder.binding as CircleItemBinding
        GlideUtil.displayImageAny(context, entity.img, binding.imageAvatar)
        binding.textTime.text = entity.nickname
        binding.textContent.text = entity.content
    }
}
