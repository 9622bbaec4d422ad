package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.util.music.MusicPlayer

internal object GuideLanguagePlayerProvider : Function0<MusicPlayer> {
    override fun invoke(): MusicPlayer {
        // Obtains a player through MusicPlayer.obtain() on every invocation, never held here.
        return MusicPlayer.obtain()
    }
}
