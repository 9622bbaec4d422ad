package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.util.music.MusicPlayer

/**
 * Each call goes through MusicPlayer.obtain() instead of keeping a reference.
 */
private val MusicPlayerProvider = { MusicPlayer.obtain() }
