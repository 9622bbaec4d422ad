/*
 * Room's concrete AudioDatabase creates, checks and empties two tables of identical shape,
 * audio_local_guide and audio_local_bgm, and hands out their DAO. createOpenHelper() wraps a
 * RoomOpenHelper delegate whose hooks Room calls while opening the file: createAllTables() and
 * onCreate() for a new file, onPreMigrate() and onPostMigrate() around migrations, dropAllTables()
 * on a destructive fallback, onValidateSchema() to check the tables on disk, and onOpen(). The
 * CREATE statements, the validation maps, clearAllTables() and createInvalidationTracker() all
 * name the same tables and must change together.
 */
package com.evnotra.mindfulness.database.audio;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import database.audio.room.AudioDaoImpl;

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
public final class AudioDatabase_Impl extends AudioDatabase {
  /**
   * Volatile, so an instance built inside audioDao()'s lock is seen fully built by threads that
   * take the unlocked path.
   */
  private volatile AudioDao audioDao;

  /**
   * Passes the schema-version-1 RoomOpenHelper to the factory from the configuration, along with
   * the context and file name, so that factory's helper runs Room's create, migrate and validate
   * steps.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash string passed after this delegate is the same value written into
    // room_master_table in createAllTables(). A schema change has to update both together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs for a new file, and after dropAllTables() when Room falls back to recreating the
      // schema; IF NOT EXISTS keeps an existing table untouched.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id has no NOT NULL here. The validation in onValidateSchema() therefore expects notNull false for id,
        // and the two must agree.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `audio_local_guide` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `duration` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `source` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `audio_local_bgm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `duration` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `source` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed key makes INSERT OR REPLACE overwrite the one stored row, so running this
        // again never adds a second hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ee0e36e3453ed4e80616a9833c3c9a4')");
      }

      // Drops both entity tables but keeps room_master_table, then notifies each registered
      // callback; IF EXISTS lets it run when a table is already gone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `audio_local_guide`");
        _db.execSQL("DROP TABLE IF EXISTS `audio_local_bgm`");
        // mCallbacks is null when no callback was added, so each loop checks before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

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

      // Called before migrations run; clears any Room FTS content-sync triggers from the file
      // first.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks audio_local_guide first and returns at its first mismatch, so audio_local_bgm is
      // checked only after it passes; a failed result carries the table, its entity class and both
      // descriptions so Room can refuse the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 8 matches the eight columns. This map must list exactly the columns in
        // the CREATE statement in createAllTables().
        final HashMap<String, TableInfo.Column> _columnsAudioLocalGuide = new HashMap<String, TableInfo.Column>(8);
        // The arguments are name, declared type, notNull and primary-key position; id is position
        // 1 and every other column is 0.
        _columnsAudioLocalGuide.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAudioLocalGuide.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsAudioLocalGuide.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        _columnsAudioLocalGuide.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsAudioLocalGuide.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsAudioLocalGuide.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
        _columnsAudioLocalGuide.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsAudioLocalGuide.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAudioLocalGuide = new HashSet(0);
        final HashSet _indicesAudioLocalGuide = new HashSet(0);
        final TableInfo _infoAudioLocalGuide = new TableInfo("audio_local_guide", _columnsAudioLocalGuide, _foreignKeysAudioLocalGuide, _indicesAudioLocalGuide);
        final TableInfo _existingAudioLocalGuide = TableInfo.read(_db, "audio_local_guide");
        // TableInfo.equals() compares columns, foreign keys and indices, so an extra, missing or
        // retyped column fails here.
        if (!_infoAudioLocalGuide.equals(_existingAudioLocalGuide)) {
          return new RoomOpenHelper.ValidationResult(false, "audio_local_guide(com.evnotra.mindfulness.database.audio.DBGuideAudioEntity).\n"
                  + " Expected:\n" + _infoAudioLocalGuide + "\n"
                  + " Found:\n" + _existingAudioLocalGuide);
        }
        final HashMap<String, TableInfo.Column> _columnsAudioLocalBgm = new HashMap<String, TableInfo.Column>(8);
        _columnsAudioLocalBgm.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAudioLocalBgm.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsAudioLocalBgm.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        _columnsAudioLocalBgm.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsAudioLocalBgm.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsAudioLocalBgm.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
        _columnsAudioLocalBgm.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsAudioLocalBgm.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAudioLocalBgm = new HashSet(0);
        final HashSet _indicesAudioLocalBgm = new HashSet(0);
        final TableInfo _infoAudioLocalBgm = new TableInfo("audio_local_bgm", _columnsAudioLocalBgm, _foreignKeysAudioLocalBgm, _indicesAudioLocalBgm);
        final TableInfo _existingAudioLocalBgm = TableInfo.read(_db, "audio_local_bgm");
        if (!_infoAudioLocalBgm.equals(_existingAudioLocalBgm)) {
          return new RoomOpenHelper.ValidationResult(false, "audio_local_bgm(com.evnotra.mindfulness.database.audio.DBBgmAudioEntity).\n"
                  + " Expected:\n" + _infoAudioLocalBgm + "\n"
                  + " Found:\n" + _existingAudioLocalBgm);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8ee0e36e3453ed4e80616a9833c3c9a4", "18caa1beb2bcfc18e98b9becab96302f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // RoomDatabase declares this abstract: empties every table in one transaction.
    super.assertNotMainThread();
    // Getting the writable database can itself open the file and run creation, migration and
    // validation.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction: if either fails, endTransaction() rolls both back.
      super.beginTransaction();
      // DELETE leaves the AUTOINCREMENT counters in sqlite_sequence, so after clearing, new ids
      // continue past the largest id ever used instead of restarting at 1.
      _db.execSQL("DELETE FROM `audio_local_guide`");
      _db.execSQL("DELETE FROM `audio_local_bgm`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint writes the write-ahead log into the main file; the cursor is closed at
      // once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified when either table named here changes; the shadow-table and view maps
    // are empty because neither kind exists.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "audio_local_guide","audio_local_bgm");
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist, so any upgrade past version 1 needs migrations added when the
    // database is built, or a destructive fallback.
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
    // Registers under AudioDao.class whatever list AudioDaoImpl.createEmptyList() returns.
    _typeConvertersMap.put(AudioDao.class, AudioDaoImpl.createEmptyList());
    return _typeConvertersMap;
  }

  @Override
  public AudioDao audioDao() {
    if (audioDao != null) {
      return audioDao;
    } else {
      // The second null check under this instance's monitor keeps concurrent first calls from
      // building more than one AudioDaoImpl.
      synchronized(this) {
        if(audioDao == null) {
          audioDao = new AudioDaoImpl(this);
        }
        return audioDao;
      }
    }
  }
}
