/*
 * Shows a list of image strings as a vertical, non-scrolling column inside this RecyclerView. The
 * init block inflates a layout, then sets up a linear layout manager, the lazily built adapter and
 * a spacing decoration. After that, setData hands the strings to the adapter. Touch handling
 * returns false, so the view never consumes touches itself.
 */
package com.evnotra.mindfulness.widget.trends

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.ui.together.adapter.ShareTrendsPhotoAdapter

class TrendsSharePhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val photoAdapter by lazy {
        ShareTrendsPhotoAdapter()
    }

    /**
     * Computed once on first use: 12 dip converted to pixels and truncated to an Int, used as the
     * gap between photos.
     */
    private val dp12 by lazy {
        dipToPx(12f).toInt()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.together_share_photos, this)
        initRV()
    }

    private fun initRV() {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = photoAdapter
        // Turning off nested scrolling leaves scrolling to whatever container holds this view.
        isNestedScrollingEnabled = false
        addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
                // Spacing below every photo except the last one
                if (position < photoAdapter.itemCount - 1) {
                    // Rect's set(left, top, right, bottom) through index syntax zeroes left, top
                    // and right and puts dp12 at the bottom. With three photos, positions 0 and 1
                    // get the gap and position 2 gets the default offsets.
                    outRect[0, 0, 0] = dp12
                } else
                    super.getItemOffsets(outRect, position, parent)
            }
        })
    }

    fun setData(img: List<String>) {
        photoAdapter.replaceAll(img)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // Returning false means touches on the list are never consumed here and pass back to the
        // parent.
        return false
    }
}
