/*
 * Builds an item decoration that draws a line of one colour and thickness below each row of a
 * vertical list. It wraps the colour in a PaintDrawable and hands that to DividerItemDecoration
 * with onlyBottom set.
 */
package divider

import android.content.Context
import android.graphics.drawable.PaintDrawable
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.widget.DividerItemDecoration

/**
 * 纵向列表的条目分割线：每个条目之后画一条指定颜色、指定高度的线
 */
class RecyclerViewDivider private constructor() {

    class Builder(private val context: Context) {
        @ColorInt
        private var color = 0
        private var size = 0

        fun setColor(@ColorInt color: Int): Builder {
            this.color = color
            return this
        }

        /**
         * The dimension resource is turned into whole pixels at once, so 1dp at a density of 3
         * gives 3 px.
         */
        fun setSize(@DimenRes sizeRes: Int): Builder {
            size = context.resources.getDimensionPixelSize(sizeRes)
            return this
        }

        fun build(): RecyclerView.ItemDecoration =
            DividerItemDecoration(context, RecyclerView.VERTICAL, onlyBottom = true).apply {
                setDivider(PaintDrawable(color).apply {
                    intrinsicHeight = size
                    intrinsicWidth = 1
                })
            }
    }
}
