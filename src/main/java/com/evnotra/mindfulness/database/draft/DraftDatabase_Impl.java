package com.evnotra.mindfulness.database.draft;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class DraftDatabase_Impl extends DraftDatabase {
  /**
   * Volatile so draftDao()'s unlocked read sees a DAO that is fully constructed.
   */
  private volatile DraftDao draftDao;

  /**
   * Gives the factory from the configuration the RoomOpenHelper for schema version 1, plus the
   * context and database name, and returns the helper it creates.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash string passed after this delegate equals the value inserted into
    // room_master_table in createAllTables(). Schema changes must update both.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // tid is the whole primary key and has no AUTOINCREMENT, so callers supply it and the
        // table holds at most one draft per tid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trends_comment_draft` (`tid` INTEGER NOT NULL, `text_content` TEXT NOT NULL, PRIMARY KEY(`tid`))");
        // Unlike the audio tables, id here is AUTOINCREMENT NOT NULL. The validation in onValidateSchema()
        // therefore expects notNull true for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trends_comment_reply_draft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tid` INTEGER NOT NULL, `cid` INTEGER NOT NULL, `rid` INTEGER NOT NULL, `text_content` TEXT NOT NULL)");
        // Keyed by mid alone, so the table holds at most one draft per mid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meditation_status_draft` (`mid` INTEGER NOT NULL, `mind_text` TEXT NOT NULL, PRIMARY KEY(`mid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash into the single fixed-key row, overwriting any previous value.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6a9f28b2867a70e6ae277bb47565ba6')");
      }

      // Used only on a destructive fallback: drops all three entity tables, keeps
      // room_master_table, then notifies any registered callbacks.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `trends_comment_draft`");
        _db.execSQL("DROP TABLE IF EXISTS `trends_comment_reply_draft`");
        _db.execSQL("DROP TABLE IF EXISTS `meditation_status_draft`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables() on a new file and only forwards to registered callbacks,
      // which are skipped when mCallbacks is null.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored on the instance before the invalidation tracker receives
        // it, and before the callbacks below.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs before any migration, clearing Room's FTS content-sync triggers.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Validates the three tables in the order they are created and returns at the first
      // mismatch, naming the table, its entity class and the expected and found descriptions;
      // success comes only when all three match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTrendsCommentDraft = new HashMap<String, TableInfo.Column>(2);
        // tid is declared NOT NULL and is primary-key position 1, so both flags must read that way
        // here.
        _columnsTrendsCommentDraft.put("tid", new TableInfo.Column("tid", "INTEGER", true, 1, null, 1));
        _columnsTrendsCommentDraft.put("text_content", new TableInfo.Column("text_content", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysTrendsCommentDraft = new HashSet(0);
        final HashSet _indicesTrendsCommentDraft = new HashSet(0);
        final TableInfo _infoTrendsCommentDraft = new TableInfo("trends_comment_draft", _columnsTrendsCommentDraft, _foreignKeysTrendsCommentDraft, _indicesTrendsCommentDraft);
        final TableInfo _existingTrendsCommentDraft = TableInfo.read(_db, "trends_comment_draft");
        if (!_infoTrendsCommentDraft.equals(_existingTrendsCommentDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "trends_comment_draft(com.evnotra.mindfulness.database.draft.DBCommentDraftEntity).\n"
                  + " Expected:\n" + _infoTrendsCommentDraft + "\n"
                  + " Found:\n" + _existingTrendsCommentDraft);
        }
        // Five entries for the five columns; only id is in the key, so several rows may share the
        // same tid, cid and rid.
        final HashMap<String, TableInfo.Column> _columnsTrendsCommentReplyDraft = new HashMap<String, TableInfo.Column>(5);
        _columnsTrendsCommentReplyDraft.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTrendsCommentReplyDraft.put("tid", new TableInfo.Column("tid", "INTEGER", true, 0, null, 1));
        _columnsTrendsCommentReplyDraft.put("cid", new TableInfo.Column("cid", "INTEGER", true, 0, null, 1));
        _columnsTrendsCommentReplyDraft.put("rid", new TableInfo.Column("rid", "INTEGER", true, 0, null, 1));
        _columnsTrendsCommentReplyDraft.put("text_content", new TableInfo.Column("text_content", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysTrendsCommentReplyDraft = new HashSet(0);
        final HashSet _indicesTrendsCommentReplyDraft = new HashSet(0);
        final TableInfo _infoTrendsCommentReplyDraft = new TableInfo("trends_comment_reply_draft", _columnsTrendsCommentReplyDraft, _foreignKeysTrendsCommentReplyDraft, _indicesTrendsCommentReplyDraft);
        final TableInfo _existingTrendsCommentReplyDraft = TableInfo.read(_db, "trends_comment_reply_draft");
        if (!_infoTrendsCommentReplyDraft.equals(_existingTrendsCommentReplyDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "trends_comment_reply_draft(com.evnotra.mindfulness.database.draft.DBReplyDraftEntity).\n"
                  + " Expected:\n" + _infoTrendsCommentReplyDraft + "\n"
                  + " Found:\n" + _existingTrendsCommentReplyDraft);
        }
        final HashMap<String, TableInfo.Column> _columnsMeditationStatusDraft = new HashMap<String, TableInfo.Column>(2);
        // mid mirrors tid in the comment-draft table: NOT NULL and the sole primary-key column.
        _columnsMeditationStatusDraft.put("mid", new TableInfo.Column("mid", "INTEGER", true, 1, null, 1));
        _columnsMeditationStatusDraft.put("mind_text", new TableInfo.Column("mind_text", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysMeditationStatusDraft = new HashSet(0);
        final HashSet _indicesMeditationStatusDraft = new HashSet(0);
        final TableInfo _infoMeditationStatusDraft = new TableInfo("meditation_status_draft", _columnsMeditationStatusDraft, _foreignKeysMeditationStatusDraft, _indicesMeditationStatusDraft);
        final TableInfo _existingMeditationStatusDraft = TableInfo.read(_db, "meditation_status_draft");
        if (!_infoMeditationStatusDraft.equals(_existingMeditationStatusDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "meditation_status_draft(com.evnotra.mindfulness.database.draft.DBMeditationStatusDraftEntity).\n"
                  + " Expected:\n" + _infoMeditationStatusDraft + "\n"
                  + " Found:\n" + _existingMeditationStatusDraft);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a6a9f28b2867a70e6ae277bb47565ba6", "5973033b00091a83c5f2672a7b32c16c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // RoomDatabase declares this abstract: empties every table in one transaction.
    super.assertNotMainThread();
    // Obtaining the writable database may first run the open helper's create, migrate and validate
    // steps.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three DELETEs run in one transaction; if any throws, endTransaction() undoes them all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `trends_comment_draft`");
      _db.execSQL("DELETE FROM `trends_comment_reply_draft`");
      // The reply table's AUTOINCREMENT counter survives DELETE, so later ids keep rising rather
      // than restarting.
      _db.execSQL("DELETE FROM `meditation_status_draft`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoints the write-ahead log into the main file and closes the unused cursor straight
      // away.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it runs only when no outer transaction is open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Each of the three table names is tracked so observers learn of changes; no shadow tables or
    // views exist to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "trends_comment_draft","trends_comment_reply_draft","meditation_status_draft");
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // An empty list: no automatic migration path leads away from version 1.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers under DraftDao.class the list DraftDaoImpl.createEmptyList() returns.
    _typeConvertersMap.put(DraftDao.class, DraftDaoImpl.createEmptyList());
    return _typeConvertersMap;
  }

  @Override
  public DraftDao draftDao() {
    if (draftDao != null) {
      return draftDao;
    } else {
      // Rechecks under the lock so two threads arriving together still create just one
      // DraftDaoImpl.
      synchronized(this) {
        if(draftDao == null) {
          draftDao = new DraftDaoImpl(this);
        }
        return draftDao;
      }
    }
  }
}
