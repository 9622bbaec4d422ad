/*
 * Callbacks for follow and more actions on the item at a given position.
 */
package com.evnotra.mindfulness.ui.together.interf

interface ITrendsEventListener {
    fun onFollow(position: Int)
    fun onMoreAction(position: Int)
}
