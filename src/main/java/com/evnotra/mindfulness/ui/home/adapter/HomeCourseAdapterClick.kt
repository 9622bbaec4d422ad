/*
 * Private click callback type taking a LinearLayout, with a late-initialized HomeListAdapter
 * field.
 */
package com.evnotra.mindfulness.ui.home.adapter

import android.widget.LinearLayout

private class HomeCourseAdapterClick : Function1<LinearLayout, Unit> {
    private lateinit var state: HomeListAdapter
    override fun invoke(view: LinearLayout) {
        throw NullPointerException()
    }
}
