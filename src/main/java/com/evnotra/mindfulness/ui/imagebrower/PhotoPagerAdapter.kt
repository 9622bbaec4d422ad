/*
 * Backs a ViewPager with a fixed list of already built views: each page object is the view itself,
 * which is added to the container when shown and removed when dropped.
 */
package com.evnotra.mindfulness.ui.imagebrower

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class PhotoPagerAdapter(private val photoViews: List<Any>) : PagerAdapter() {

    override fun getCount(): Int = photoViews.size

    /**
     * Identity comparison holds because instantiateItem returns the list element it added, so the
     * page key and the view are one object.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    /**
     * Instantiate the views which should be displayed at `position`.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(photoViews[position] as View)
        return photoViews[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(photoViews[position] as View)
    }
}
