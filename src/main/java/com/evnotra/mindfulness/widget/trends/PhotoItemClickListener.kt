/*
 * Opens the image browser when a photo in the bar's strip is tapped, passing the URL or path of
 * every String item with its on-screen ImageView. Items scrolled off screen have no view holder,
 * so their slot in the view list is null.
 */
package com.evnotra.mindfulness.widget.trends

import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterDialogBinding
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.ui.imagebrower.ImageBrowerActivity

class PhotoItemClickListener(
    private val binding: FilterDialogBinding,
    private val recyclerView: RecyclerView,
    private val adapter: TrendsDetailsBottomBar.PhotoAdapter
) : BaseRVAdapter.OnItemClickListener {

    override fun onItemClick(view: View, position: Int) {
        val urlList = binding.list
        // Photo views are looked up by adapter position, so each one pairs with its entry in the
        // URL list.
        val photoViews = ArrayList<ImageView?>(adapter.data.indices.filter { adapter.data[it] is String }
            .map { urlList.findViewHolderForAdapterPosition(it)?.itemView?.let(adapter::findPhotoView) })

        // The tapped adapter position is passed unchanged as the start index, which lines up with
        // the URL list while every item is a String.
        ImageBrowerActivity.launchWithLists(
            // 当前context
            recyclerView.context,
            // 所有photoView
            photoViews,
            // 图片url
            ArrayList(adapter.data.filterIsInstance<String>()),
            // 当前下标
            position,
        )
    }
}
