/*
 * Supplies a do-nothing (Editable?) -> Unit callback; invoke forwards to afterTextChanged, which
 * ignores it.
 */
package com.evnotra.lib.utilandview.extension

import android.text.Editable

internal object TextChangeAfterTextChangedNoOp : (Editable?) -> Unit {
    override fun invoke(s: Editable?) = afterTextChanged(s)

    fun afterTextChanged(s: Editable?) {}
}
