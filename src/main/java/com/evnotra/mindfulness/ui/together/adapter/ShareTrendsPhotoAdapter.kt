package com.evnotra.mindfulness.ui.together.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import com.evnotra.mindfulness.GlideUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.util.Tools
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.Target

class ShareTrendsPhotoAdapter : BaseRVAdapter() {

  /**
   * The limit handed to Tools.compressBitmap for every shared photo.
   */
  private val maxSize = 1000

  override fun getItemLayoutId(viewType: Int) = R.layout.together_item_share_trends_photo

  /**
   * The photo is decoded at its original size, compressed, then shown in the row's ImageView.
   */
  override fun onBindItem(holder: SimpleViewHolder, position: Int) {
    (holder.itemView as ImageView).apply {
      x7.b_2.r(1)
        .I(f8.a_2.c())
        .s {
          // 使用glide在后台线程加载原尺寸图片
          val source: Bitmap = GlideUtils.with(this).b()
            .load(data[position] as String)
            .i0(true)
            .a1(DecodeFormat.PREFER_RGB_565)
            .P0(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .get()
          // Handing the full-size bitmap on so compression works from the original pixels.
          source
        }
        .s { source: Bitmap -> Tools.compressBitmap(source, maxSize) }
        .t(z7.a_2.a())
        .C {
          // The compressed bitmap is displayed with a placeholder until it is ready.
          GlideUtils.with(this)
            .load(it)
            .Z(com.luck.picture.lib.R.drawable.ps_image_placeholder)
            .Y(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .a1(DecodeFormat.PREFER_RGB_565)
            .A0(this)
        }
    }
  }

}
