/*
 * Shows the picked photo paths, loading each into its row's ivPhoto, while the iv_delete button
 * removes that path from the adapter's data and animates the removal.
 */
package com.evnotra.mindfulness.ui.together.adapter

import android.view.View
import android.widget.ImageView
import com.evnotra.mindfulness.GlideUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.extension.setOnClick

class SendTrendsPhotoPickerAdapter : BaseRVAdapter() {

  override fun getItemLayoutId(viewType: Int) = R.layout.together_item_send_trends_photo

  /**
   * The id comes from the path's hashCode, so equal paths share an id and a null item gets 0.
   */
  override fun getItemId(position: Int): Long {
    return ((getItem(position) as String?)?.hashCode() ?: 0).toLong()
  }

  override fun onBindItem(holder: SimpleViewHolder, position: Int) {
    val path = (getItem(position) as String?)
    GlideUtils.withView(holder.itemView)
      .load(path)
      .into((holder.findViewById(R.id.ivPhoto) as ImageView))
    (holder.findViewById(R.id.iv_delete) as ImageView).setOnClick {
      // The position is read at click time, not captured at bind, because earlier deletions shift
      // later rows; a negative value means the holder is no longer bound, so the click does
      // nothing.
      val pos = holder.adapterPosition
      if (pos < 0) return@setOnClick
      data.removeAt(pos)
      notifyItemRemoved(pos)
    }
  }

  fun findPhotoView(itemView: View): ImageView {
    return itemView.findViewById(R.id.ivPhoto)
  }

}
