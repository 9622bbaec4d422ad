/*
 * A RecyclerView that lays out image strings in a non-scrolling grid and opens an image browser
 * when one is tapped. setData picks the column count from the photo count. It writes that count to
 * both the layout manager and the spacing decoration, then hands the list to the adapter. On a
 * tap, the listener gathers the ImageViews of the attached children and passes them, the adapter's
 * string items and the tapped position to ImageBrowerActivity.
 */
package com.evnotra.mindfulness.widget.trends

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewRootBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.ui.imagebrower.ImageBrowerActivity
import com.evnotra.mindfulness.ui.together.adapter.SingleItemWidthAdapter
import com.evnotra.mindfulness.widget.GridSpacingDecoration

class TrendsPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val photoAdapter: SingleItemWidthAdapter by lazy {
        SingleItemWidthAdapter()
    }

    //列数
    private var spanCount = 1
    /**
     * Vertical scrolling is turned off so the grid lays out as fixed content inside its parent.
     */
    private val gridLayoutManager: GridLayoutManager = object : GridLayoutManager(context, 1) {
        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    /**
     * Built lazily with the spanCount of that moment; setData keeps it in step through
     * setSpanCount.
     */
    private val gridItemDecoration: GridSpacingDecoration by lazy {
        GridSpacingDecoration(
            dipToPx(6f).toInt(),
            spanCount
        )
    }

    private val binding: ViewRootBinding

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.view_root, this)
        binding = ViewRootBinding.bind(v)
        initRV()
    }

    private fun initRV() {
        layoutManager = gridLayoutManager
        addItemDecoration(gridItemDecoration)
        val gridAdapter = photoAdapter

        gridAdapter.onItemClickListener = (object : BaseDataBindingRVAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // children holds only the attached item views, so this list follows the child
                // order on screen.
                val listItems = children.toList().map {
                    it.findViewById<ImageView>(R.id.imageView)
                }
                ImageBrowerActivity.launchWithLists(
                    context,
                    ArrayList<ImageView?>(listItems),
                    ArrayList(gridAdapter.data.filterIsInstance<String>()),
                    position
                )
            }
        })

        adapter = gridAdapter
        isNestedScrollingEnabled = false
    }

    fun setData(img: List<String>, isSinglePhotoFill: Boolean = false) {
        // One photo gives 1 column, and 2 or 4 photos give 2 columns, so 4 form a 2x2 block. Zero,
        // 3, or 5 and more give 3 columns.
        spanCount = when (img.size) {
            1 -> 1
            2, 4 -> 2
            else -> 3
        }
        // The layout manager and the decoration must share the same count, or the spacing would
        // not match the columns.
        gridLayoutManager.spanCount = spanCount
        gridItemDecoration.setSpanCount(spanCount)

        // compactMode is set before replaceAll, so the new items bind with the current mode.
        photoAdapter.compactMode = isSinglePhotoFill

        photoAdapter.replaceAll(img)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // Returning false means the grid itself consumes no touch events.
        return false
    }
}
