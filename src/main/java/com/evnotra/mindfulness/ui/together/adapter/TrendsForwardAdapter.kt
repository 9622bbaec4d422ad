/*
 * Lists the forwards of a post. Each row shows the forward's text combined with its image list by
 * TrendsContentFormat.formatWithTags, and tapping the content group opens the forwarding user's
 * personal space.
 */
package com.evnotra.mindfulness.ui.together.adapter

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import app.databinding.ItemTrendsBinding
import com.evnotra.mindfulness.extension.setGroupOnClick
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.util.TrendsContentFormat

class TrendsForwardAdapter : BaseDataBindingRVAdapter() {

    override fun getItemLayoutId(position: Int): Int = R.layout.trends_details_forwards_item

    override fun onItemBound(holder: BaseDataBindingRVAdapter.BindingViewHolder, position: Int) {
        val entity = data[position] as TrendsEntity
        val forwardItemViewBinding = holder.binding as ItemTrendsBinding
        forwardItemViewBinding.nameText.text = TrendsContentFormat.formatWithTags(entity.text_content, entity.file_content.img)

        // The click handler is set again on every bind, so a recycled row opens the user of the
        // entity it now shows.
        forwardItemViewBinding.contentGroup.setGroupOnClick {
            PersonalSpaceActivity.start(context, entity.app_uid)
        }
    }
}
