/*
 * Implements the AudioDao interface over a Room database for two tables, audio_local_bgm and
 * audio_local_guide, which share the same eight columns and map to BgmAudio and GuideAudio. The
 * constructor builds the insert, update and delete statements against one RoomDatabase. Each write
 * method wraps its statement in a begin, set-successful, end transaction inside an RxJava Single
 * or Completable, so no SQL runs until something subscribes. Reads turn cursor rows into entities
 * column by column. The list queries are Observables that RxRoom reruns when their table changes,
 * and the single-row lookups are Maybes that complete empty when no row matches. The code for each
 * table mirrors the other's, so a schema change has to be made in both copies: in the bind
 * positions, the SQL text and the cursor mapping alike.
 */
package database.audio.room;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evnotra.mindfulness.database.audio.AudioDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * All fields are final and set once in the constructor. Every method shares the same database
 * handle and statement holders, and each returned Rx source runs its callable again on every
 * subscription.
 */
public final class AudioDaoImpl implements AudioDao {
    /**
     * Writes BgmAudio rows with INSERT OR REPLACE. Only insertBgmAudio uses it.
     */
    private final EntityInsertionAdapter bgmInsertionAdapter;

    /**
     * The GuideAudio counterpart, writing into audio_local_guide. Only insertGuideAudio uses it.
     */
    private final EntityInsertionAdapter guideInsertionAdapter;

    /**
     * A reusable DELETE by id for audio_local_bgm. Each acquire() must be paired with a release(),
     * as deleteBgmAudio does in its finally block.
     */
    private final SharedSQLiteStatement deleteBgmStatement;

    /**
     * The audio_local_guide counterpart, paired the same way by deleteGuideAudio.
     */
    private final SharedSQLiteStatement deleteGuideStatement;

    /**
     * Shared by every adapter, statement and query in this class. All transactions and cursors
     * here run on this one handle.
     */
    private final RoomDatabase database;

    /**
     * A full-row update keyed on id, used by updateBgm and updateBgms.
     */
    private final EntityDeletionOrUpdateAdapter bgmUpdateAdapter;

    /**
     * The guide counterpart, used by updateGuide and updateGuides.
     */
    private final EntityDeletionOrUpdateAdapter guideUpdateAdapter;

    /**
     * Only builds the statement holders; no SQL runs here. Each createQuery() string is handed to
     * its holder, which compiles it against database when the statement is first needed.
     */
    public AudioDaoImpl(RoomDatabase database) {
        this.database = database;
        this.bgmInsertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes SQLite delete any existing row that clashes with a
                // unique or primary-key constraint and then insert this one. An entity that
                // clashes with an existing row therefore overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `audio_local_bgm` (`id`,`name`,`path`,`duration`,`createTime`,`updateTime`,`sort`,`source`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // The adapter calls the untyped bind. This cast forwards to the typed overload
                // below, and it throws ClassCastException if anything other than a BgmAudio
                // reaches it.
                bind(statement, (BgmAudio) entity);
            }

            // Bind positions 1 to 8 follow the column list in createQuery() one for one. Reordering either
            // side without the other writes values into the wrong columns. id, name and path may
            // be null and bind SQL NULL; the other five fields are primitives and are always
            // bound.
            public void bind(SupportSQLiteStatement statement, BgmAudio value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getPath());
                }
                statement.bindLong(4, value.getDuration());
                statement.bindLong(5, value.getCreateTime());
                statement.bindLong(6, value.getUpdateTime());
                statement.bindLong(7, value.getSort());
                statement.bindLong(8, value.getSource());
            }
        };
        this.guideInsertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // The same eight columns and the same conflict rule as the bgm insert, but aimed
                // at audio_local_guide.
                return "INSERT OR REPLACE INTO `audio_local_guide` (`id`,`name`,`path`,`duration`,`createTime`,`updateTime`,`sort`,`source`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Forwards to the GuideAudio overload; any other entity type fails the cast.
                bind(statement, (GuideAudio) entity);
            }

            // Positions must match the column list in createQuery(), as for the bgm insert.
            public void bind(SupportSQLiteStatement statement, GuideAudio value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getPath());
                }
                statement.bindLong(4, value.getDuration());
                statement.bindLong(5, value.getCreateTime());
                statement.bindLong(6, value.getUpdateTime());
                statement.bindLong(7, value.getSort());
                statement.bindLong(8, value.getSource());
            }
        };
        this.deleteBgmStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // One placeholder, bound to the id passed to deleteBgmAudio. An id with no row
                // deletes nothing, and the delete then reports 0.
                return "DELETE FROM audio_local_bgm WHERE id = ?";
            }
        };
        this.deleteGuideStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Same shape as the bgm delete, against audio_local_guide.
                return "DELETE FROM audio_local_guide WHERE id = ?";
            }
        };
        this.bgmUpdateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // id appears twice: position 1 sets it and position 9 selects the row. Both come
                // from the same getId(), so the row keeps its id. UPDATE OR ABORT makes a
                // constraint violation abort the statement, undo its changes and throw.
                return "UPDATE OR ABORT `audio_local_bgm` SET `id` = ?,`name` = ?,`path` = ?,`duration` = ?,`createTime` = ?,`updateTime` = ?,`sort` = ?,`source` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (BgmAudio) entity);
            }

            // Positions 1 to 8 follow the SET list, and position 9 fills the WHERE clause. When
            // getId() is null, position 9 binds NULL, and `id` = NULL is never true in SQL, so no
            // row is updated.
            public void bind(SupportSQLiteStatement statement, BgmAudio value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getPath());
                }
                statement.bindLong(4, value.getDuration());
                statement.bindLong(5, value.getCreateTime());
                statement.bindLong(6, value.getUpdateTime());
                statement.bindLong(7, value.getSort());
                statement.bindLong(8, value.getSource());
                // Bound from the same getId() as position 1. For example, an entity with id 7
                // gives SET `id` = 7, … WHERE `id` = 7.
                if (value.getId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getId());
                }
            }
        };
        this.guideUpdateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // Mirrors the bgm update for audio_local_guide, with the same two uses of id.
                return "UPDATE OR ABORT `audio_local_guide` SET `id` = ?,`name` = ?,`path` = ?,`duration` = ?,`createTime` = ?,`updateTime` = ?,`sort` = ?,`source` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (GuideAudio) entity);
            }

            // The same nine positions as the bgm update. A null id again matches no row.
            public void bind(SupportSQLiteStatement statement, GuideAudio value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getPath());
                }
                statement.bindLong(4, value.getDuration());
                statement.bindLong(5, value.getCreateTime());
                statement.bindLong(6, value.getUpdateTime());
                statement.bindLong(7, value.getSort());
                statement.bindLong(8, value.getSource());
                if (value.getId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getId());
                }
            }
        };
    }

    @Override
    public Single<Integer> deleteBgmAudio(int id) {
        // Single.fromCallable defers all work until subscription, so calling this method alone
        // deletes nothing. Each subscription runs the delete again.
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                // acquire() borrows a compiled statement from deleteBgmStatement, so the id has to
                // be bound again on every call before it runs.
                final SupportSQLiteStatement stmt = deleteBgmStatement.acquire();
                stmt.bindLong(1, id);
                database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed, which is 0 when no
                    // row has this id. The int is boxed to Integer for the Single.
                    final Integer _result = stmt.executeUpdateDelete();
                    // The count is returned only after setTransactionSuccessful() has run. If the
                    // delete throws, that is skipped and endTransaction() still runs in finally.
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    // Runs whether or not the delete succeeded, handing the statement back to
                    // deleteBgmStatement so later calls can reuse it.
                    deleteBgmStatement.release(stmt);
                }
            }
        });
    }

    @Override
    public Single<Integer> deleteGuideAudio(int id) {
        // Deferred in the same way as deleteBgmAudio, with the same transaction bracket and
        // release order, against audio_local_guide.
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                final SupportSQLiteStatement stmt = deleteGuideStatement.acquire();
                stmt.bindLong(1, id);
                database.beginTransaction();
                try {
                    // The count of removed guide rows, 0 when the id is absent.
                    final Integer _result = stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    deleteGuideStatement.release(stmt);
                }
            }
        });
    }

    @Override
    public Observable<List<BgmAudio>> getAllBgmAudioList() {
        // Rows come back by sort ascending, with ties broken by larger createTime first. For
        // example, rows (sort 1, createTime 5), (sort 0, createTime 2) and (sort 1, createTime 9)
        // are emitted as (0,2), (1,9), (1,5).
        final String sql = "SELECT * FROM audio_local_bgm ORDER BY sort ASC, createTime DESC";
        // Acquired once per call of this method, not once per emission, and it has no arguments.
        // Every rerun of the callable below reuses this same query.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        // RxRoom reruns the callable and emits a fresh list each time Room reports a change to
        // audio_local_bgm, so subscribers see updates without polling. Changes to other tables do
        // not trigger a new emission.
        return RxRoom.createObservable(database, new String[]{"audio_local_bgm"}, new Callable<List<BgmAudio>>() {
            @Override
            public List<BgmAudio> call() {
                // false asks Room not to copy the cursor, and null passes no cancellation signal.
                // The cursor stays open until the finally block closes it.
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop. A missing
                    // column throws IllegalArgumentException rather than letting the mapping read
                    // a wrong field.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    final int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    final int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    final int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
                    final int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
                    final int sortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
                    final int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                    // Presized from the row count. An empty table yields an empty list, never
                    // null.
                    final List<BgmAudio> _result = new ArrayList<BgmAudio>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final BgmAudio _item;
                        final Integer _tmpId;
                        // Only id, name and path can be null in the entity. Each is checked with
                        // isNull first, so SQL NULL becomes Java null instead of going through
                        // getInt or getString.
                        if (cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = cursor.getInt(idIndex);
                        }
                        final String _tmpName;
                        if (cursor.isNull(nameIndex)) {
                            _tmpName = null;
                        } else {
                            _tmpName = cursor.getString(nameIndex);
                        }
                        final String _tmpPath;
                        if (cursor.isNull(pathIndex)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = cursor.getString(pathIndex);
                        }
                        final int _tmpDuration;
                        // The five remaining columns are read with getInt and passed on as ints,
                        // while the write side binds them with bindLong.
                        _tmpDuration = cursor.getInt(durationIndex);
                        final int _tmpCreateTime;
                        _tmpCreateTime = cursor.getInt(createTimeIndex);
                        final int _tmpUpdateTime;
                        _tmpUpdateTime = cursor.getInt(updateTimeIndex);
                        final int _tmpSort;
                        _tmpSort = cursor.getInt(sortIndex);
                        final int _tmpSource;
                        _tmpSource = cursor.getInt(sourceIndex);
                        // The constructor arguments follow the same column order as the insert and
                        // update binds: id, name, path, duration, createTime, updateTime, sort,
                        // source.
                        _item = new BgmAudio(_tmpId,_tmpName,_tmpPath,_tmpDuration,_tmpCreateTime,_tmpUpdateTime,_tmpSort,_tmpSource);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs on every path, including a throw from a missing column, so no cursor is
                    // left open.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query is returned to Room only when this callable is garbage-collected,
                // because the Observable may rerun the callable for as long as it lives.
                statement.release();
            }
        });
    }

    @Override
    public Observable<List<GuideAudio>> getAllGuideAudioList() {
        // Same ordering rule as the bgm list, applied to audio_local_guide.
        final String sql = "SELECT * FROM audio_local_guide ORDER BY sort ASC, createTime DESC";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        // Watches only audio_local_guide, so writes to audio_local_bgm do not re-emit this list.
        return RxRoom.createObservable(database, new String[]{"audio_local_guide"}, new Callable<List<GuideAudio>>() {
            @Override
            public List<GuideAudio> call() {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    final int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    final int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    final int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
                    final int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
                    final int sortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
                    final int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                    // Presized from the row count. No rows yields an empty list.
                    final List<GuideAudio> _result = new ArrayList<GuideAudio>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final GuideAudio _item;
                        final Integer _tmpId;
                        // Same null handling as the bgm list: only id, name and path can come back
                        // null.
                        if (cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = cursor.getInt(idIndex);
                        }
                        final String _tmpName;
                        if (cursor.isNull(nameIndex)) {
                            _tmpName = null;
                        } else {
                            _tmpName = cursor.getString(nameIndex);
                        }
                        final String _tmpPath;
                        if (cursor.isNull(pathIndex)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = cursor.getString(pathIndex);
                        }
                        final int _tmpDuration;
                        _tmpDuration = cursor.getInt(durationIndex);
                        final int _tmpCreateTime;
                        _tmpCreateTime = cursor.getInt(createTimeIndex);
                        final int _tmpUpdateTime;
                        _tmpUpdateTime = cursor.getInt(updateTimeIndex);
                        final int _tmpSort;
                        _tmpSort = cursor.getInt(sortIndex);
                        final int _tmpSource;
                        _tmpSource = cursor.getInt(sourceIndex);
                        // Same argument order as the bgm mapping and the guide binds.
                        _item = new GuideAudio(_tmpId,_tmpName,_tmpPath,_tmpDuration,_tmpCreateTime,_tmpUpdateTime,_tmpSort,_tmpSource);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released on garbage collection, as in the bgm list, because the callable may run
                // many times.
                statement.release();
            }
        });
    }

    @Override
    public Maybe<BgmAudio> getBgmAudio(int id) {
        final String sql = "SELECT * FROM audio_local_bgm WHERE id = ?";
        // Acquired and bound to id as soon as getBgmAudio is called, before any subscription.
        // Every subscription reruns this same bound query.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindLong(1, id);
        // Maybe.fromCallable turns a null return into an empty completion, so a missing row
        // reaches the subscriber as onComplete with no value rather than as an error.
        return Maybe.fromCallable(new Callable<BgmAudio>() {
            @Override
            public BgmAudio call() {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    final int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    final int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    final int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
                    final int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
                    final int sortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
                    final int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                    final BgmAudio _result;
                    // Only the first row is mapped; any further rows returned by the query are
                    // ignored.
                    if(cursor.moveToFirst()) {
                        final Integer _tmpId;
                        if (cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = cursor.getInt(idIndex);
                        }
                        final String _tmpName;
                        if (cursor.isNull(nameIndex)) {
                            _tmpName = null;
                        } else {
                            _tmpName = cursor.getString(nameIndex);
                        }
                        final String _tmpPath;
                        if (cursor.isNull(pathIndex)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = cursor.getString(pathIndex);
                        }
                        final int _tmpDuration;
                        _tmpDuration = cursor.getInt(durationIndex);
                        final int _tmpCreateTime;
                        _tmpCreateTime = cursor.getInt(createTimeIndex);
                        final int _tmpUpdateTime;
                        _tmpUpdateTime = cursor.getInt(updateTimeIndex);
                        final int _tmpSort;
                        _tmpSort = cursor.getInt(sortIndex);
                        final int _tmpSource;
                        _tmpSource = cursor.getInt(sourceIndex);
                        _result = new BgmAudio(_tmpId,_tmpName,_tmpPath,_tmpDuration,_tmpCreateTime,_tmpUpdateTime,_tmpSort,_tmpSource);
                    } else {
                        // Returning null here is what makes the Maybe complete empty.
                        _result = null;
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // As with the list queries, the bound query is returned to Room only when the
                // callable is collected.
                statement.release();
            }
        });
    }

    @Override
    public Maybe<GuideAudio> getGuideAudio(int id) {
        final String sql = "SELECT * FROM audio_local_guide WHERE id = ?";
        // Bound when getGuideAudio is called, so later subscriptions all look up the same id.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindLong(1, id);
        // Null from the callable again means an empty Maybe, not an error.
        return Maybe.fromCallable(new Callable<GuideAudio>() {
            @Override
            public GuideAudio call() {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    final int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    final int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    final int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
                    final int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
                    final int sortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
                    final int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                    final GuideAudio _result;
                    // Maps at most one row, the first one the cursor returns.
                    if(cursor.moveToFirst()) {
                        final Integer _tmpId;
                        if (cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = cursor.getInt(idIndex);
                        }
                        final String _tmpName;
                        if (cursor.isNull(nameIndex)) {
                            _tmpName = null;
                        } else {
                            _tmpName = cursor.getString(nameIndex);
                        }
                        final String _tmpPath;
                        if (cursor.isNull(pathIndex)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = cursor.getString(pathIndex);
                        }
                        final int _tmpDuration;
                        _tmpDuration = cursor.getInt(durationIndex);
                        final int _tmpCreateTime;
                        _tmpCreateTime = cursor.getInt(createTimeIndex);
                        final int _tmpUpdateTime;
                        _tmpUpdateTime = cursor.getInt(updateTimeIndex);
                        final int _tmpSort;
                        _tmpSort = cursor.getInt(sortIndex);
                        final int _tmpSource;
                        _tmpSource = cursor.getInt(sourceIndex);
                        _result = new GuideAudio(_tmpId,_tmpName,_tmpPath,_tmpDuration,_tmpCreateTime,_tmpUpdateTime,_tmpSort,_tmpSource);
                    } else {
                        // No matching row gives null, and the Maybe completes without a value.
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
    public Single<Long> insertBgmAudio(BgmAudio bgm) {
        // Deferred until subscription. Each subscription inserts again, and under INSERT OR
        // REPLACE a repeat may overwrite the row the previous run wrote.
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                // The result is returned only after setTransactionSuccessful(). If the insert
                // throws, that is skipped and endTransaction() still runs.
                database.beginTransaction();
                try {
                    // insertAndReturnId returns the SQLite row id of the inserted row, boxed as
                    // Long for the Single.
                    final Long _result = bgmInsertionAdapter.insertAndReturnId(bgm);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<Long> insertGuideAudio(GuideAudio guide) {
        // Deferred in the same way as insertBgmAudio, with the same transaction bracket, writing
        // into audio_local_guide.
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                database.beginTransaction();
                try {
                    // The row id of the new guide row, returned only once
                    // setTransactionSuccessful() has run.
                    final Long _result = guideInsertionAdapter.insertAndReturnId(guide);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * Static, so it needs no instance. It returns the shared immutable empty list from
     * Collections.emptyList, so adding to the result throws UnsupportedOperationException.
     */
    public static List<Class<?>> createEmptyList() {
        return Collections.emptyList();
    }

    @Override
    public Completable updateBgm(BgmAudio bgm) {
        // Completable.fromCallable ignores the null return and completes once the transaction has
        // ended. An exception from the update is delivered as onError instead.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                database.beginTransaction();
                try {
                    // A single row gets the same bracket: setTransactionSuccessful() only after handle returns,
                    // endTransaction() always.
                    bgmUpdateAdapter.handle(bgm);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Completable updateBgms(Iterable bgms) {
        // Deferred until subscription. An empty bgms runs an empty transaction and completes
        // without changing any row.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                database.beginTransaction();
                try {
                    // Every element of bgms goes through one handleMultiple call inside a single
                    // transaction, not one per element. If any element throws,
                    // setTransactionSuccessful() is skipped for the whole batch.
                    bgmUpdateAdapter.handleMultiple(bgms);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Completable updateGuide(GuideAudio guide) {
        // The single-row guide update follows the same rules as updateBgm. A null id updates
        // nothing and still completes.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                database.beginTransaction();
                try {
                    // handle returns the number of rows updated, which is discarded here, so an id
                    // with no row still completes normally.
                    guideUpdateAdapter.handle(guide);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Completable updateGuides(Iterable guides) {
        // Deferred until subscription. An empty guides completes with no rows changed.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                database.beginTransaction();
                try {
                    // One bracket covers all of guides, as in updateBgms. A throw on any element
                    // skips setTransactionSuccessful() for the batch.
                    guideUpdateAdapter.handleMultiple(guides);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }
}
