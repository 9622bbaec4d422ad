/*
 * Supplies a three-argument (Int, Float, Int) callback; invoke passes all three values to
 * onPageScrolled, whose body is empty.
 */
package com.evnotra.lib.utilandview.extension

internal object PagerChangeScrolledNoOp : Function3<Int, Float, Int, Unit> {
    override fun invoke(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
        onPageScrolled(position, positionOffset, positionOffsetPixels)

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
