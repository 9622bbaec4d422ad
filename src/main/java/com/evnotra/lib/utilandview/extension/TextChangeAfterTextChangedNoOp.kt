package com.evnotra.lib.utilandview.extension

import android.text.Editable

/**
 * Forwards to afterTextChanged, which ignores its argument, so null is accepted.
 */
internal object TextChangeAfterTextChangedNoOp : (Editable?) -> Unit {
    override fun invoke(p1: Editable?) = afterTextChanged(p1)

    fun afterTextChanged(p1: Editable?) {}
}
