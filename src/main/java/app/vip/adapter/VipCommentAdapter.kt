/*
 * Binds each user-and-comment pair from the base adapter's data list into a rating row. The base
 * class calls createItemBinding to inflate the row and bindItemView to fill it, and bindItemView
 * casts the data item to VipCommentState.
 */
package app.vip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import app.databinding.RatingItemBinding

class VipCommentAdapter : BaseViewBindingRVAdapter() {

    override fun createItemBinding(viewType: Int, from: LayoutInflater, group: ViewGroup): ViewBinding {
        return RatingItemBinding.inflate(from, group, false)
    }

    override fun bindItemView(holder: ViewBindingHolder, position: Int) {
        val item = getData()[position] as VipCommentState
        val binding = holder.binding as RatingItemBinding
        binding.secondText.text = item.user
        binding.firstText.text = item.comment
    }

    data class VipCommentState(
        val user:String,
        val comment:String
    )
}
