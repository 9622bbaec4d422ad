/*
 * Listener reporting playback state as a plain Int, with the companion defining six values, from 0
 * for ready through 5 for repeat.
 */
package com.evnotra.mindfulness.util.music.interf

/**
 * 播放状态修改监听器
 */
interface IPlayerStateChanged {
    fun onPlayerStateChange(playState: Int)

    companion object {
        // 音频准备完毕;
        const val PLAYER_STATE_READY = 0

        // 音乐已播放;
        const val PLAYER_STATE_PLAY = 1

        // 音乐已暂停;
        const val PLAYER_STATE_PAUSE = 2

        // 音乐已停止;
        const val PLAYER_STATE_STOP = 3

        // 音乐播放完成
        const val PLAYER_STATE_FINISH = 4

        // 重复播放
        const val PLAYER_STATE_REPEAT = 5
    }
}
