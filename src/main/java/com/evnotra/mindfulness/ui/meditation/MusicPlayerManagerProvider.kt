/*
 * Returns MusicServiceManager.getInstance() on each call, so callers get whatever that accessor
 * yields; this object keeps no reference.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.util.music.MusicServiceManager

/**
 * 音乐服务管理器提供者
 */
internal object MusicPlayerManagerProvider : Function0<MusicServiceManager> {
    /**
     * 提供音乐服务管理器单例
     */
    override fun invoke(): MusicServiceManager {
        return MusicServiceManager.getInstance()
    }
}
