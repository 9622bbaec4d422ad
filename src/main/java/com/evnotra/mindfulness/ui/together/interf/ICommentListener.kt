/*
 * Callbacks for reply, forward, more and praise actions on the item at a given list position.
 */
package com.evnotra.mindfulness.ui.together.interf

interface ICommentListener {
    fun onReply(position: Int)
    fun onForward(position: Int)
    fun onMore(position: Int)
    fun onPraise(isPraise: Boolean, position: Int)
}
