/*
 * Private click callback type taking a ConstraintLayout, with a late-initialized HomeListAdapter
 * field, shaped like the LinearLayout variant.
 */
package com.evnotra.mindfulness.ui.home.adapter

import androidx.constraintlayout.widget.ConstraintLayout

private class HomeCourseListAdapterClick : (ConstraintLayout) -> Unit {
    private lateinit var state: HomeListAdapter
    override fun invoke(view: ConstraintLayout) {
        throw NullPointerException()
    }
}
