package com.evnotra.lib.utilandview.extension

/**
 * Forwards all four arguments to beforeTextChanged, which does nothing with them.
 */
internal object TextChangeBeforeTextChangedNoOp : Function4<CharSequence?, Int, Int, Int, Unit> {
    override fun invoke(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {
        beforeTextChanged(p1, p2, p3, p4)
    }

    fun beforeTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {}
}
