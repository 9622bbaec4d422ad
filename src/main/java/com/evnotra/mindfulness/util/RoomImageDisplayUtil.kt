/*
 * Sizes an ImageView for a room cover before loading it. The aspect ratio picks one of four bands.
 * One side is clamped between 70 dp and a third of the screen width, and the other side follows
 * from the ratio, capped at 3:1 for extreme images. The view's layout params are overwritten, then
 * the thumbnail URL is loaded through GlideUtil.
 */
package com.evnotra.mindfulness.util

import android.content.Context
import android.widget.ImageView
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.getScreenWidth

/**
 * 房间封面更新规则
 *
 * 根据宽高比以及最大/最小宽高规则调整后展示
 */
object RoomImageDisplayUtil {
    private val maxSize by lazy {
        MindfulnessApplication.context.getScreenWidth() / 3
    }
    private val minSize by lazy {
        MindfulnessApplication.context.dpToPixel(70).toInt()
    }

    fun loadRoomImage(
        context: Context,
        imageView: ImageView,
        url: String,
        orgWidth: Int,
        orgHeight: Int,
        defPlaceHolder: Int,
    ) {
        var roomImageWidth = orgWidth
        var roomImageHeight = orgHeight
        // The ratio is taken before the zero defaults. A zero height gives Infinity (long
        // landscape), a zero width gives 0 (long portrait), and both zero give NaN, which matches
        // no band and leaves 300×300.
        val aspectRatio = roomImageWidth * 1f / roomImageHeight

        if (roomImageWidth == 0) {
            roomImageWidth = 300
        }
        if (roomImageHeight == 0) {
            roomImageHeight = 300
        }

        when {
            aspectRatio < 1 / 3f -> {
                // 长竖图
                roomImageHeight = when {
                    // Clamping compares the original height: with maxSize 360, a 225×900 image
                    // (ratio 0.25) shows at 120×360.
                    orgHeight > maxSize -> maxSize
                    orgHeight < minSize -> minSize
                    else -> roomImageHeight
                }
                roomImageWidth = (roomImageHeight / 3f).toInt()
            }

            // Bands are tested in order, so a ratio of exactly 1 falls into this portrait band,
            // not the landscape one.
            aspectRatio in (1 / 3f)..1f -> {
                // 竖图
                roomImageHeight = when {
                    orgHeight > maxSize -> maxSize
                    orgHeight < minSize -> minSize
                    else -> roomImageHeight
                }
                // A 600×800 image with maxSize 360 has ratio 0.75, giving height 360 and width
                // 270.
                roomImageWidth = (roomImageHeight * aspectRatio).toInt()
            }

            aspectRatio in 1f..3f -> {
                // 横图
                roomImageWidth = when {
                    orgWidth > maxSize -> maxSize
                    orgWidth < minSize -> minSize
                    else -> roomImageWidth
                }
                roomImageHeight = (roomImageWidth / aspectRatio).toInt()
            }

            aspectRatio > 3f -> {
                // 长横图
                roomImageWidth = when {
                    orgWidth > maxSize -> maxSize
                    orgWidth < minSize -> minSize
                    else -> roomImageWidth
                }
                // Ratios above 3 are held to 3:1, so a 1000×100 banner with maxSize 360 shows at
                // 360×120.
                roomImageHeight = (roomImageWidth / 3f).toInt()
            }
        }

        // 调整布局参数
        imageView.layoutParams = imageView.layoutParams.apply {
            width = roomImageWidth
            height = roomImageHeight
        }

        // 加载图片
        val loadUrl = Tools.getThumbnailUrl(url)
        GlideUtil.displayImageWithFormat(context, loadUrl, imageView, defPlaceHolder)
    }
}
