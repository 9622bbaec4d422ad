/*
 * Supplies an (Int) -> Unit callback whose invoke ignores its argument.
 */
package com.evnotra.lib.utilandview.extension

internal object PagerChangeScrollStateChangedNoOp : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
