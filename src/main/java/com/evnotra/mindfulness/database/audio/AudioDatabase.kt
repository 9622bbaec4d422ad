/*
 * Opens the Room database file holding the guide and background audio tables once per process,
 * using the application instance as context.
 */
package com.evnotra.mindfulness.database.audio

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import database.audio.room.BgmAudio
import database.audio.room.GuideAudio
import com.evnotra.mindfulness.MindfulnessApplication

@Database(entities = [GuideAudio::class, BgmAudio::class], version = 1)
abstract class AudioDatabase : RoomDatabase() {

    abstract fun audioDao(): AudioDao

    companion object {
        @Volatile
        private var instance: AudioDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the database is built. The
         * second null check inside the lock stops two threads from each building one.
         */
        val database: AudioDatabase
            get() = instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    MindfulnessApplication.instance,
                    AudioDatabase::class.java,
                    "db_audio.db"
                )
                    .build()
                    .also { instance = it }
            }

        /** The same instance as [database], in the form some callers use. */
        fun getInstance(): AudioDatabase = database
    }

}
