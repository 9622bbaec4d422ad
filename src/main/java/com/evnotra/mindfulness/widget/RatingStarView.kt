/*
 * Draws a row of identical star images. The star count, size, image and horizontal margin come
 * from XML attributes. initView rebuilds every child from these fields, so a new count set through
 * setStarNum replaces the whole row.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.dpToPixel

class RatingStarView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @DrawableRes
    private var starSrc: Int = R.drawable.icon_rating_star_yellow
    private var starHorizontalMargin = 1
    private var starNum = 0
    private var starWidth = 0
    private var starHeight = 0

    /**
     * Attributes that are absent fall back to 15 dp stars, a 2 dp margin and a count of 0. A null
     * context keeps the field defaults, which also draw no stars.
     */
    init {
        if (context != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RatingStarView)
            a?.let {
                starNum = a.getInteger(R.styleable.RatingStarView_rsv_star_num, 0)
                starWidth = a.getDimensionPixelSize(R.styleable.RatingStarView_rsv_star_width, context.dpToPixel(15).toInt())
                starHeight = a.getDimensionPixelSize(R.styleable.RatingStarView_rsv_star_height, context.dpToPixel(15).toInt())
                starSrc = a.getResourceId(R.styleable.RatingStarView_rsv_star_src, R.drawable.icon_rating_star_yellow)
                starHorizontalMargin = a.getDimensionPixelSize(
                    R.styleable.RatingStarView_rsv_star_horizontal_margin,
                    context.dpToPixel(2).toInt()
                )
                // The typed array is released once every value has been read into the fields.
                a.recycle()
            }
        }
        initView()
    }

    /**
     * 设置星星
     * @param ivStar
     */
    private fun initStar(ivStar: ImageView) {
        // Each star gets a fixed size and is centred. The margin is applied on both sides, so
        // adjacent stars are two margins apart, for example 4 dp with the default 2 dp.
        val lp =
            LayoutParams(starWidth, starHeight)
        lp.leftMargin = starHorizontalMargin
        lp.rightMargin = starHorizontalMargin
        lp.gravity = Gravity.CENTER
        ivStar.layoutParams = lp
        ivStar.setImageResource(starSrc)
    }

    private fun initView() {
        // Clearing first makes repeated calls replace the row instead of appending to it. A count
        // of zero or less leaves the row empty.
        removeAllViews()
        //根据星星个数添加星星
        for (i in 0 until starNum) {
            val star = ImageView(context)
            initStar(star)
            addView(star)
        }
    }

    /**
     * Takes effect immediately by rebuilding all star views with the current size and image.
     */
    fun setStarNum(starNum: Int) {
        this.starNum = starNum
        initView()
    }

}
