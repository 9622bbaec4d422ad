/*
 * Shows the share photos. Each path is decoded at full size on an io thread, passed through
 * Tools.compressBitmap, and handed back to Glide on the main thread for display. A map from
 * ImageView to its pending subscription lets a rebind cancel the work started for the view's
 * previous item.
 */
package com.evnotra.mindfulness.ui.together.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import com.evnotra.mindfulness.GlideUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.util.Tools
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.Target
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.WeakHashMap

class ShareTrendsPhotoAdapter : BaseRVAdapter() {

  /**
   * Size limit passed to Tools.compressBitmap for every photo.
   */
  private val maxSize = 1000

  /**
   * Weak keys let ImageViews that are no longer referenced drop out of the map without being
   * removed explicitly.
   */
  private val disposables = WeakHashMap<ImageView, Disposable>()

  override fun getItemLayoutId(viewType: Int) = R.layout.together_item_share_trends_photo

  override fun onBindItem(holder: SimpleViewHolder, position: Int) {
    (holder.itemView as ImageView).apply {
      // Disposing first stops an earlier, slower load from landing in this view after it has been
      // rebound to another position.
      disposables[this]?.dispose()
      // Flowable.just(1) is only a trigger, so the blocking Glide get() below runs on
      // Schedulers.io() instead of the main thread.
      disposables[this] = Flowable.just(1)
        .subscribeOn(Schedulers.io())
        .map {
          // 使用glide在后台线程加载原尺寸图片
          val source: Bitmap = GlideUtils.with(context).asBitmap()
            .load(data[position] as String)
            .skipMemoryCache(true)
            .withDecodeFormat(DecodeFormat.PREFER_RGB_565)
            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .get() as Bitmap
          source
        }
        .map { source: Bitmap -> Tools.compressBitmap(source, maxSize) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          GlideUtils.with(context)
            .load(it)
            .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .withDecodeFormat(DecodeFormat.PREFER_RGB_565)
            .into(this)
        }
    }
  }

}
