/*
 * A single callback for a refresh request.
 */
package com.evnotra.mindfulness.ui.together.interf

interface IRefreshListener {
    fun onRefresh()
}
