/*
 * A callback that reports the user id of a successful follow.
 */
package com.evnotra.mindfulness.ui.together.interf

interface ITrendsDetailsListener {
    fun onFollowSuccess(uid: Int)
}
