/*
 * Builds and opens the Room database that stores signed-in accounts. createOpenHelper wraps the
 * schema in a RoomOpenHelper delegate. The delegate creates the user table on a fresh file, checks
 * the table after a migration, and records the identity hash that Room compares on each open.
 * onOpen keeps the open database and starts the invalidation tracker, so queries observing user
 * run again after writes. clearAllTables empties the table in a transaction, then checkpoints and
 * vacuums the file. getUserDao hands every caller one shared DAO.
 */
package com.talmetec.followers.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import unnamed.UserDao;
import unnamed.UserDaoImpl;

/**
 * Room implementation: schema version 1, one table `user` with a row per logged-in account, and
 * its DAO created lazily.
 */
public final class UserRoomDB_Impl extends UserRoomDB {
  /**
   * Written only under the lock in getUserDao; volatile so a thread that skips the lock still sees
   * a fully built DAO.
   */
  private volatile UserDao _userDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version Room checks on open. The two strings after the delegate are the
    // identity hash and the legacy hash, and the identity hash must equal the one written into
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // myId is the autoincrement key; the unique index on id keeps each account once, so saving
        // an account again replaces its row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`myId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `username` TEXT, `fullName` TEXT, `profilePicUrl` TEXT, `followerCount` INTEGER, `followingCount` INTEGER, `cookie` TEXT, `isPrivate` INTEGER, `isVerified` INTEGER, `gainPost` INTEGER, `gainLike` INTEGER, `gainComment` INTEGER, `gainVideoView` INTEGER, `gainStory` INTEGER, `gainStoryView` INTEGER)");
        _db.execSQL("CREATE UNIQUE INDEX `index_user_id` ON `user` (`id`)");
        // Room reads this row on every open and compares it with the identity hash given to
        // RoomOpenHelper below. INSERT OR REPLACE lets the row be rewritten each time the tables
        // are created again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"42f8b49b40721cf5063bf10cffb3413e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only user is dropped; the createAllTables call that follows a destructive rebuild
        // rewrites room_master_table through its INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `user`");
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
        // Stored first, so the invalidation tracker and the callbacks below work against the
        // database just opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of user, one entry per column: name, declared type, not-null flag and
        // position in the primary key (1 for myId, 0 for every other column).
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(16);
        _columnsUser.put("myId", new TableInfo.Column("myId", "INTEGER", true, 1));
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsUser.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsUser.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0));
        _columnsUser.put("profilePicUrl", new TableInfo.Column("profilePicUrl", "TEXT", false, 0));
        _columnsUser.put("followerCount", new TableInfo.Column("followerCount", "INTEGER", false, 0));
        _columnsUser.put("followingCount", new TableInfo.Column("followingCount", "INTEGER", false, 0));
        _columnsUser.put("cookie", new TableInfo.Column("cookie", "TEXT", false, 0));
        _columnsUser.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", false, 0));
        _columnsUser.put("isVerified", new TableInfo.Column("isVerified", "INTEGER", false, 0));
        _columnsUser.put("gainPost", new TableInfo.Column("gainPost", "INTEGER", false, 0));
        _columnsUser.put("gainLike", new TableInfo.Column("gainLike", "INTEGER", false, 0));
        _columnsUser.put("gainComment", new TableInfo.Column("gainComment", "INTEGER", false, 0));
        _columnsUser.put("gainVideoView", new TableInfo.Column("gainVideoView", "INTEGER", false, 0));
        _columnsUser.put("gainStory", new TableInfo.Column("gainStory", "INTEGER", false, 0));
        _columnsUser.put("gainStoryView", new TableInfo.Column("gainStoryView", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(1);
        _indicesUser.add(new TableInfo.Index("index_user_id", true, Arrays.asList("id")));
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the live table's columns, foreign keys and indices, so the equality check below
        // compares all three.
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // Any difference, such as a missing column or an index that is not unique, stops the open,
        // and the message carries both shapes.
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(com.talmetec.followers.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
      }
    }, "42f8b49b40721cf5063bf10cffb3413e", "5cf7fc40c190073c2402e0e5355e5675");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "user");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs whether the delete committed or not. The full checkpoint folds the write-ahead log
      // into the main file, and VACUUM, which SQLite refuses inside a transaction, runs only when
      // no outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao getUserDao() {
    // Every call after the first returns here without locking; the second check inside the lock
    // stops two racing threads from each building a UserDaoImpl.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }
}
