package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.util.music.MusicPlayer

/**
 * 音乐播放器提供者
 */
internal object VoicePromptPlayerProvider : Function0<MusicPlayer> {
    /**
     * 提供音乐播放器
     */
    override fun invoke(): MusicPlayer {
        // Obtains a player through MusicPlayer.obtain() on every invocation, never held here.
        return MusicPlayer.obtain()
    }
}
