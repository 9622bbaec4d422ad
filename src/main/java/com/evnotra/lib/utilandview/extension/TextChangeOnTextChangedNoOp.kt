/*
 * Supplies a callback taking a nullable CharSequence and three Ints; invoke hands them to
 * onTextChanged, whose body is empty.
 */
package com.evnotra.lib.utilandview.extension

internal object TextChangeOnTextChangedNoOp : Function4<CharSequence?, Int, Int, Int, Unit> {
    override fun invoke(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChanged(s, start, before, count)
    }

    fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
