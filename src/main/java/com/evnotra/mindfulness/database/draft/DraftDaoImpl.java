/*
 * Stores text drafts locally in three tables: comments keyed by tid, replies found by tid, cid and
 * rid with an auto id, and meditation status text keyed by mid. The constructor builds one
 * insertion adapter and one shared delete statement per table, and the methods reuse them. Comment
 * and reply operations are wrapped in Rx types and run only when subscribed. The status methods
 * and getTrendsReplyReplyDraft run at once on the calling thread. Every write runs inside a begin,
 * mark-successful, end transaction, so a failed write is rolled back.
 */
package com.evnotra.mindfulness.database.draft;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import draftentity.MeditationStatusDraft;
import draftentity.TrendsCommentDraft;
import draftentity.TrendsReplyDraft;
import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Room implementation of {@link DraftDao} for the three draft tables, written in the form of
 * AudioDaoImpl: the SQL is that of the DAO's annotations, and every value is bound as a parameter.
 */
public final class DraftDaoImpl implements DraftDao {
    /**
     * All the adapters and statements below are bound to this database, and every method opens its
     * transactions on it.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<TrendsCommentDraft> commentInsertionAdapter;

    private final EntityInsertionAdapter<TrendsReplyDraft> replyInsertionAdapter;

    private final EntityInsertionAdapter<MeditationStatusDraft> statusInsertionAdapter;

    /**
     * Each delete statement is compiled once and shared: callers acquire it, bind it, run it and
     * release it in a finally block.
     */
    private final SharedSQLiteStatement deleteCommentStatement;

    private final SharedSQLiteStatement deleteReplyStatement;

    private final SharedSQLiteStatement deleteStatusStatement;

    public DraftDaoImpl(RoomDatabase database) {
        this.database = database;
        this.commentInsertionAdapter = new EntityInsertionAdapter<TrendsCommentDraft>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a second save for the same key overwrite the first instead of
                // failing.
                return "INSERT OR REPLACE INTO `trends_comment_draft` (`tid`,`text_content`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TrendsCommentDraft value) {
                statement.bindLong(1, value.getTid());
                // bindString cannot take null, so a null text is bound as SQL NULL instead.
                if (value.getTextContent() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTextContent());
                }
            }
        };
        this.replyInsertionAdapter = new EntityInsertionAdapter<TrendsReplyDraft>(database) {
            @Override
            public String createQuery() {
                // id is autoGenerate on a non-null Int: 0 binds NULL, so SQLite assigns the next id.
                return "INSERT OR REPLACE INTO `trends_comment_reply_draft` (`id`,`tid`,`cid`,`rid`,`text_content`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TrendsReplyDraft value) {
                // The id is bound as it is; with the nullif in the SQL, id 7 replaces row 7, while
                // id 0 makes a new row.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getTid());
                statement.bindLong(3, value.getCid());
                statement.bindLong(4, value.getRid());
                if (value.getTextContent() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getTextContent());
                }
            }
        };
        this.statusInsertionAdapter = new EntityInsertionAdapter<MeditationStatusDraft>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `meditation_status_draft` (`mid`,`mind_text`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MeditationStatusDraft value) {
                statement.bindLong(1, value.getMid());
                if (value.getMindText() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getMindText());
                }
            }
        };
        this.deleteCommentStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM trends_comment_draft WHERE tid == ?";
            }
        };
        this.deleteReplyStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM trends_comment_reply_draft WHERE tid == ? AND cid == ? AND rid == ?";
            }
        };
        this.deleteStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM meditation_status_draft WHERE mid == ?";
            }
        };
    }

    @Override
    public Completable saveTrendsCommentDraft(TrendsCommentDraft draft) {
        // Nothing runs until the Completable is subscribed; the null return only ends the
        // callable.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                database.beginTransaction();
                try {
                    commentInsertionAdapter.insert(draft);
                    // If insert throws, this line is skipped and endTransaction rolls the insert
                    // back; the exception reaches subscribers as an error.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Observable<TrendsCommentDraft> getTrendsCommentDraft(int tid) {
        final String sql = "SELECT * FROM trends_comment_draft WHERE tid == ?";
        // The query is bound once here and reused on every re-run of the callable, so it is
        // released only in finalize, when the callable is collected.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindLong(1, tid);
        // A null result (no draft) emits nothing; the query runs again on every table change.
        return RxRoom.createObservable(database, new String[]{"trends_comment_draft"}, new Callable<TrendsCommentDraft>() {
            @Override
            public TrendsCommentDraft call() {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Column indexes are looked up before the cursor moves, so a renamed column
                    // throws even when no row matches.
                    final int tidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tid");
                    final int textContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text_content");
                    final TrendsCommentDraft _result;
                    // Only the first row is read; any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        _result = new TrendsCommentDraft(cursor.getInt(tidIndex), cursor.getString(textContentIndex));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public Completable deleteTrendsCommentDraft(int tid) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                final SupportSQLiteStatement stmt = deleteCommentStatement.acquire();
                stmt.bindLong(1, tid);
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    // Releasing the statement after endTransaction, inside finally, returns it
                    // even when the delete fails.
                    deleteCommentStatement.release(stmt);
                }
                return null;
            }
        });
    }

    @Override
    public Completable saveTrendsReplyDraft(TrendsReplyDraft draft) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                database.beginTransaction();
                try {
                    replyInsertionAdapter.insert(draft);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Observable<TrendsReplyDraft> getTrendsReplyDraft(int tid, int cid) {
        // Only rows with a negative rid match, such as rid -1 for tid 5 and cid 9. A row with rid
        // 3 is reached only through the exact rid of getTrendsReplyReplyDraft.
        final String sql = "SELECT * FROM trends_comment_reply_draft WHERE tid == ? AND cid == ? AND rid < 0";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        statement.bindLong(1, tid);
        statement.bindLong(2, cid);
        return RxRoom.createObservable(database, new String[]{"trends_comment_reply_draft"}, new Callable<TrendsReplyDraft>() {
            @Override
            public TrendsReplyDraft call() {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // readReply is shared with getTrendsReplyReplyDraft, so both map rows the same
                    // way.
                    return readReply(cursor);
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Runs synchronously on the calling thread. The query is used only once, so it is released in
     * finally along with the cursor.
     */
    @Override
    public TrendsReplyDraft getTrendsReplyReplyDraft(int tid, int cid, int rid) {
        final String sql = "SELECT * FROM trends_comment_reply_draft WHERE tid == ? AND cid == ? AND rid == ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 3);
        statement.bindLong(1, tid);
        statement.bindLong(2, cid);
        statement.bindLong(3, rid);
        // Room throws here if the call is made inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            return readReply(cursor);
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /** The first row of a trends_comment_reply_draft cursor, or null when it has none. */
    private static TrendsReplyDraft readReply(Cursor cursor) {
        final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int tidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tid");
        final int cidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
        final int ridIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rid");
        final int textContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text_content");
        // An empty cursor yields null rather than a draft with default values.
        if (!cursor.moveToFirst()) {
            return null;
        }
        return new TrendsReplyDraft(cursor.getInt(idIndex), cursor.getInt(tidIndex), cursor.getInt(cidIndex),
                cursor.getInt(ridIndex), cursor.getString(textContentIndex));
    }

    @Override
    public Completable deleteTrendsReplyDraft(int tid, int cid, int rid) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                final SupportSQLiteStatement stmt = deleteReplyStatement.acquire();
                stmt.bindLong(1, tid);
                stmt.bindLong(2, cid);
                // The binding order follows the placeholders: tid, cid, then rid.
                stmt.bindLong(3, rid);
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    deleteReplyStatement.release(stmt);
                }
                return null;
            }
        });
    }

    /**
     * Unlike the comment and reply saves, this runs at once on the calling thread and returns only
     * after the transaction ends.
     */
    @Override
    public void saveMeditationStatusDraft(MeditationStatusDraft draft) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            statusInsertionAdapter.insert(draft);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteMeditationStatusDraft(int mid) {
        // The check runs before the shared statement is acquired, so a failed check leaves nothing
        // to release.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = deleteStatusStatement.acquire();
        stmt.bindLong(1, mid);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatusStatement.release(stmt);
        }
    }

    @Override
    public MeditationStatusDraft getMeditationStatusDraft(int mid) {
        final String sql = "SELECT * FROM meditation_status_draft WHERE mid == ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindLong(1, mid);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int midIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mid");
            final int mindTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mind_text");
            // When no row matches, this returns null; the finally block still closes the cursor
            // and releases the query.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new MeditationStatusDraft(cursor.getInt(midIndex), cursor.getString(mindTextIndex));
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /** The DAO needs no type converters. */
    public static List<Class<?>> createEmptyList() {
        return Collections.emptyList();
    }
}
