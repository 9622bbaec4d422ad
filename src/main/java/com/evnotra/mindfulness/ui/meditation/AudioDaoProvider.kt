package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.database.audio.AudioDao
import com.evnotra.mindfulness.database.audio.AudioDatabase

internal object AudioDaoProvider : Function0<AudioDao> {
    override fun invoke(): AudioDao {
        // Looks up the dao through AudioDatabase.database on every invocation.
        return AudioDatabase.database.audioDao()
    }
}
