/*
 * Backs SimpleBaseAdapter with one layout resource returned for every view type, and binds each
 * row by calling onBindHolder with the holder as receiver, the item and its position.
 */
package com.evnotra.lib.utilandview.base

import android.content.Context
import androidx.annotation.LayoutRes

class EasyBaseAdapter<T : Any>(
    context: Context,
    @LayoutRes val layout: Int,
    data: MutableList<T>? = null,
    private val onBindHolder: SimpleBaseAdapter.ItemHolder.(T, position: Int) -> Unit
) : SimpleBaseAdapter<T>(context, data) {

    override fun getItemResource(viewType: Int): Int = layout

    override fun onBindHolder(holder: SimpleBaseAdapter.ItemHolder, position: Int) {
        val model = getItem(position)
        onBindHolder.invoke(holder, model, position)
    }
}
