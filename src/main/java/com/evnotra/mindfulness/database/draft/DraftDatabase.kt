/*
 * Holds the three draft tables in one Room database file and hands out a single lazily built
 * instance per process, using the application instance as context.
 */
package com.evnotra.mindfulness.database.draft

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.evnotra.mindfulness.MindfulnessApplication
import draftentity.MeditationStatusDraft
import draftentity.TrendsCommentDraft
import draftentity.TrendsReplyDraft

/**
 * 草稿箱数据库操作.
 *
 * @see DraftDao
 */
@Database(
    entities = [
        TrendsCommentDraft::class,
        TrendsReplyDraft::class,
        MeditationStatusDraft::class
    ],
    version = 1
)
abstract class DraftDatabase : RoomDatabase() {

    abstract fun draftDao(): DraftDao

    companion object {
        @Volatile
        private var instance: DraftDatabase? = null

        /**
         * The same double-checked locking: the volatile field lets callers skip the lock once the
         * instance is built. The inner null check keeps concurrent first callers from creating
         * two.
         */
        val database: DraftDatabase
            get() = instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    MindfulnessApplication.instance,
                    DraftDatabase::class.java,
                    "db_draft.db"
                )
                    .build()
                    .also { instance = it }
            }

        /** The same instance as [database], in the form some callers use. */
        fun getInstance(): DraftDatabase = database
    }
}
