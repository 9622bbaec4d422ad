/*
 * Recycles the player it was built with once a state change reports 3 or 4; it ignores every other
 * state value.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.util.music.MusicPlayer
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged

class PlayerStateListener internal constructor(
    private val player: MusicPlayer
) : IPlayerStateChanged {
    override fun onPlayerStateChange(state: Int) {
        when (state) {
            3,
            4 -> {
                player.recycle()
            }
        }
    }
}
