package com.evnotra.mindfulness.database.draft

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import draftentity.MeditationStatusDraft
import draftentity.TrendsCommentDraft
import draftentity.TrendsReplyDraft
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * 草稿箱 [Dao].
 *
 * @see TrendsCommentDraft
 */
@Dao
interface DraftDao {

    /**
     * Insert trends comment draft.
     *
     * @see TrendsCommentDraft
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveTrendsCommentDraft(draft: TrendsCommentDraft): Completable

    /** 查询指定 [tid] 的 trendsCommentDraft. */
    @Query("SELECT * FROM trends_comment_draft WHERE tid == :tid")
    fun getTrendsCommentDraft(tid: Int): Observable<TrendsCommentDraft>

    /**
     * Delete trends comment draft.
     *
     * @param tid 删除指定 [tid] 的 trendsCommentDraft.
     */
    @Query("DELETE FROM trends_comment_draft WHERE tid == :tid")
    fun deleteTrendsCommentDraft(tid: Int): Completable

    /**
     * A draft with a conflicting key overwrites the stored one. Rows with rid below 0 reply to the
     * comment itself; other rid values reply to that reply.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveTrendsReplyDraft(draft: TrendsReplyDraft): Completable

    /** 查询指定 [tid] & [cid], rid < 0 的 trendsReplyDraft, 即对评论的回复草稿. */
    @Query("SELECT * FROM trends_comment_reply_draft WHERE tid == :tid AND cid == :cid AND rid < 0")
    fun getTrendsReplyDraft(tid: Int, cid: Int): Observable<TrendsReplyDraft>

    /** 查询指定 [tid] & [cid] & [rid] 的 trendsReplyDraft. */
    @Query("SELECT * FROM trends_comment_reply_draft WHERE tid == :tid AND cid == :cid AND rid == :rid")
    fun getTrendsReplyReplyDraft(tid: Int, cid: Int, rid: Int): TrendsReplyDraft?

    @Query("DELETE FROM trends_comment_reply_draft WHERE tid == :tid AND cid == :cid AND rid == :rid")
    fun deleteTrendsReplyDraft(tid: Int, cid: Int, rid: Int): Completable

    /** Save meditation status draft. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveMeditationStatusDraft(draft: MeditationStatusDraft)

    /**
     * These meditation-status calls return no Rx type and run on the calling thread; the builder
     * does not allow main-thread queries, so call them off the main thread.
     */
    @Query("DELETE FROM meditation_status_draft WHERE mid == :mid")
    fun deleteMeditationStatusDraft(mid: Int)

    /**
     * Returns null when no draft exists for mid.
     */
    @Query("SELECT * FROM meditation_status_draft WHERE mid == :mid")
    fun getMeditationStatusDraft(mid: Int): MeditationStatusDraft?

}
