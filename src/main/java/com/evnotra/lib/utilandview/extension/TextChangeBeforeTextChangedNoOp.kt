package com.evnotra.lib.utilandview.extension

/**
 * Forwards all four arguments to beforeTextChanged, which does nothing with them.
 */
internal object TextChangeBeforeTextChangedNoOp : Function4<CharSequence?, Int, Int, Int, Unit> {
    override fun invoke(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeTextChanged(s, start, count, after)
    }

    fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
