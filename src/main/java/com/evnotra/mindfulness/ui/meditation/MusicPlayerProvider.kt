package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.util.music.MusicPlayer

/**
 * Each call goes through MusicPlayer.getInstance() instead of keeping a reference.
 */
private val MusicPlayerProvider = { MusicPlayer.getInstance() }
