/*
 * Supplies a new, empty ArrayList on every call, so callers never share a list.
 */
package com.evnotra.mindfulness.ui.meditation

internal object ReviewDatasProvider : () -> java.util.ArrayList<kotlin.Any> {
    override fun invoke(): ArrayList<Any> {
        return ArrayList()
    }
}
