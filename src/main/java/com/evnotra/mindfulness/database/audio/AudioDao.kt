/*
 * Room access to two parallel tables, guide audio and background audio. Each table gets the same
 * read, insert, delete and update operations, returned as RxJava types.
 */
package com.evnotra.mindfulness.database.audio

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import database.audio.room.BgmAudio
import database.audio.room.GuideAudio
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface AudioDao {

    @Query("SELECT * FROM audio_local_guide WHERE id = :id")
    fun getGuideAudio(id: Int): Maybe<GuideAudio>

    /**
     * Lowest sort comes first, and equal sort values put the newest createTime first. Room
     * re-emits the list whenever the table changes.
     */
    @Query("SELECT * FROM audio_local_guide ORDER BY sort ASC, createTime DESC")
    fun getAllGuideAudioList(): Observable<List<GuideAudio>>

    /**
     * A row with the same primary key is replaced; the Single yields the new row ID.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGuideAudio(guide: GuideAudio): Single<Long>

    /**
     * Yields the number of rows deleted, 0 when the id is absent.
     */
    @Query("DELETE FROM audio_local_guide WHERE id = :id")
    fun deleteGuideAudio(id: Int): Single<Int>

    @Update
    fun updateGuide(guide: GuideAudio): Completable

    @Update
    fun updateGuides(guides: Iterable<GuideAudio>): Completable

    @Query("SELECT * FROM audio_local_bgm WHERE id = :id")
    fun getBgmAudio(id: Int): Maybe<BgmAudio>

    @Query("SELECT * FROM audio_local_bgm ORDER BY sort ASC, createTime DESC")
    fun getAllBgmAudioList(): Observable<List<BgmAudio>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBgmAudio(bgm: BgmAudio): Single<Long>

    @Query("DELETE FROM audio_local_bgm WHERE id = :id")
    fun deleteBgmAudio(id: Int): Single<Int>

    @Update
    fun updateBgm(bgm: BgmAudio): Completable

    @Update
    fun updateBgms(bgms: Iterable<BgmAudio>): Completable

}
