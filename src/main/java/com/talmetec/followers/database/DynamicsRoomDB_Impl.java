/*
 * Implements DynamicsRoomDB for Room. It creates, drops and checks the schema of six tables, tells
 * the invalidation tracker which tables to watch, empties them all at once, and hands out one DAO
 * of each kind per database instance. Room calls createOpenHelper while building. The open helper
 * then calls the delegate: createAllTables for a new file, dropAllTables and createAllTables when
 * the fallback is destructive, validateMigration after a migration path, and onOpen each time the
 * connection opens. Each DAO getter passes this database into the DAO it creates, so every DAO
 * runs its queries through the same connection and transactions.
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

import unnamed.FollowerCacheDao;
import unnamed.FollowerCacheDaoImpl;
import unnamed.GainFollowerDao;
import unnamed.GainFollowerDaoImpl;
import unnamed.LostFollowerDao;
import unnamed.LostFollowerDaoImpl;
import unnamed.FollowActions;
import unnamed.FollowLoadStateDaoImpl;
import unnamed.UserBlockMeDao;
import unnamed.BlockedUserDaoImpl;
import unnamed.YouUnFollowedDao;
import unnamed.YouUnFollowedDaoImpl;

public final class DynamicsRoomDB_Impl extends DynamicsRoomDB {
  /**
   * Each DAO field starts null and is set at most once by its getter. Being volatile lets the
   * unlocked first read in the getter see a DAO that another thread finished building.
   */
  private volatile FollowerCacheDao _followerCacheDao;

  private volatile GainFollowerDao _newFollowerDao;

  private volatile LostFollowerDao _unFollowerDao;

  private volatile UserBlockMeDao _userBlockMeDao;

  private volatile YouUnFollowedDao _youUnFollowedDao;

  private volatile FollowActions _followDataTimeDao;

  /**
   * Room calls this once while building the database. It wraps the schema delegate in a
   * RoomOpenHelper and hands it to the open helper factory chosen in the builder.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 marks this schema as version 1. RoomOpenHelper also compares the identity
    // hash passed at the end with the one stored in room_master_table, so a schema that changes
    // without a version bump is detected on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // follower_cache is keyed by the account id itself, so storing an id that is already
        // cached collides with the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `follower_cache` (`id` INTEGER NOT NULL, `username` TEXT NOT NULL, `fullName` TEXT NOT NULL, `profilePicUrl` TEXT NOT NULL, `followedByViewer` INTEGER NOT NULL, `requestedByViewer` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // new_follower, un_follower and you_un_followed share one shape. myId is a row counter
        // that SQLite assigns, and the unique index on id lets each account appear at most once
        // per table; a second insert of the same id conflicts on the index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `new_follower` (`myId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `username` TEXT NOT NULL, `fullName` TEXT NOT NULL, `profilePicUrl` TEXT NOT NULL, `followedByViewer` INTEGER NOT NULL, `requestedByViewer` INTEGER NOT NULL, `is_load` INTEGER NOT NULL, `is_new` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX `index_new_follower_id` ON `new_follower` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `un_follower` (`myId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `username` TEXT NOT NULL, `fullName` TEXT NOT NULL, `profilePicUrl` TEXT NOT NULL, `followedByViewer` INTEGER NOT NULL, `requestedByViewer` INTEGER NOT NULL, `is_load` INTEGER NOT NULL, `is_new` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX `index_un_follower_id` ON `un_follower` (`id`)");
        // user_block_me uses a TEXT id and names its columns userName and full_name, unlike the
        // other tables. validateMigration must spell them the same way or it rejects the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_block_me` (`id` TEXT NOT NULL, `userName` TEXT NOT NULL, `full_name` TEXT NOT NULL, `profilePicUrl` TEXT NOT NULL, `is_new` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `you_un_followed` (`myId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `username` TEXT NOT NULL, `fullName` TEXT NOT NULL, `profilePicUrl` TEXT NOT NULL, `followedByViewer` INTEGER NOT NULL, `requestedByViewer` INTEGER NOT NULL, `is_load` INTEGER NOT NULL, `is_new` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX `index_you_un_followed_id` ON `you_un_followed` (`id`)");
        // time is both the autoincrement key and uniquely indexed. An insert that gives no time
        // gets one larger than any used before; an insert that gives a time must use one not
        // already present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `follow_data_time` (`time` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number_follow` INTEGER NOT NULL, `type_follow` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX `index_follow_data_time_time` ON `follow_data_time` (`time`)");
        // room_master_table holds a single row under a fixed id, so INSERT OR REPLACE overwrites
        // it. That row records the schema hash RoomOpenHelper checks on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"619cf2df923049f89eb109d7b6c814ec\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `follower_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `new_follower`");
        _db.execSQL("DROP TABLE IF EXISTS `un_follower`");
        _db.execSQL("DROP TABLE IF EXISTS `user_block_me`");
        _db.execSQL("DROP TABLE IF EXISTS `you_un_followed`");
        _db.execSQL("DROP TABLE IF EXISTS `follow_data_time`");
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
        // mDatabase is set and the invalidation tracker prepared before any user callback runs, so
        // a callback that queries or writes already has working change notifications.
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
        final HashMap<String, TableInfo.Column> _columnsFollowerCache = new HashMap<String, TableInfo.Column>(6);
        _columnsFollowerCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFollowerCache.put("username", new TableInfo.Column("username", "TEXT", true, 0));
        _columnsFollowerCache.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0));
        _columnsFollowerCache.put("profilePicUrl", new TableInfo.Column("profilePicUrl", "TEXT", true, 0));
        _columnsFollowerCache.put("followedByViewer", new TableInfo.Column("followedByViewer", "INTEGER", true, 0));
        _columnsFollowerCache.put("requestedByViewer", new TableInfo.Column("requestedByViewer", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFollowerCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFollowerCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFollowerCache = new TableInfo("follower_cache", _columnsFollowerCache, _foreignKeysFollowerCache, _indicesFollowerCache);
        final TableInfo _existingFollowerCache = TableInfo.read(_db, "follower_cache");
        // A mismatch aborts opening the database. The message carries both the expected and the
        // found description, so the differing column or index can be read from the log.
        if (! _infoFollowerCache.equals(_existingFollowerCache)) {
          throw new IllegalStateException("Migration didn't properly handle follower_cache(com.talmetec.followers.model.FollowerCache).\n"
                  + " Expected:\n" + _infoFollowerCache + "\n"
                  + " Found:\n" + _existingFollowerCache);
        }
        final HashMap<String, TableInfo.Column> _columnsNewFollower = new HashMap<String, TableInfo.Column>(9);
        _columnsNewFollower.put("myId", new TableInfo.Column("myId", "INTEGER", true, 1));
        _columnsNewFollower.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsNewFollower.put("username", new TableInfo.Column("username", "TEXT", true, 0));
        _columnsNewFollower.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0));
        _columnsNewFollower.put("profilePicUrl", new TableInfo.Column("profilePicUrl", "TEXT", true, 0));
        _columnsNewFollower.put("followedByViewer", new TableInfo.Column("followedByViewer", "INTEGER", true, 0));
        _columnsNewFollower.put("requestedByViewer", new TableInfo.Column("requestedByViewer", "INTEGER", true, 0));
        _columnsNewFollower.put("is_load", new TableInfo.Column("is_load", "INTEGER", true, 0));
        _columnsNewFollower.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewFollower = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewFollower = new HashSet<TableInfo.Index>(1);
        // The index name, its uniqueness flag and its column list must match the CREATE UNIQUE
        // INDEX statement in createAllTables exactly.
        _indicesNewFollower.add(new TableInfo.Index("index_new_follower_id", true, Arrays.asList("id")));
        final TableInfo _infoNewFollower = new TableInfo("new_follower", _columnsNewFollower, _foreignKeysNewFollower, _indicesNewFollower);
        final TableInfo _existingNewFollower = TableInfo.read(_db, "new_follower");
        if (! _infoNewFollower.equals(_existingNewFollower)) {
          throw new IllegalStateException("Migration didn't properly handle new_follower(com.talmetec.followers.model.GainFollower).\n"
                  + " Expected:\n" + _infoNewFollower + "\n"
                  + " Found:\n" + _existingNewFollower);
        }
        final HashMap<String, TableInfo.Column> _columnsUnFollower = new HashMap<String, TableInfo.Column>(9);
        _columnsUnFollower.put("myId", new TableInfo.Column("myId", "INTEGER", true, 1));
        _columnsUnFollower.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsUnFollower.put("username", new TableInfo.Column("username", "TEXT", true, 0));
        _columnsUnFollower.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0));
        _columnsUnFollower.put("profilePicUrl", new TableInfo.Column("profilePicUrl", "TEXT", true, 0));
        _columnsUnFollower.put("followedByViewer", new TableInfo.Column("followedByViewer", "INTEGER", true, 0));
        _columnsUnFollower.put("requestedByViewer", new TableInfo.Column("requestedByViewer", "INTEGER", true, 0));
        _columnsUnFollower.put("is_load", new TableInfo.Column("is_load", "INTEGER", true, 0));
        _columnsUnFollower.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnFollower = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnFollower = new HashSet<TableInfo.Index>(1);
        _indicesUnFollower.add(new TableInfo.Index("index_un_follower_id", true, Arrays.asList("id")));
        final TableInfo _infoUnFollower = new TableInfo("un_follower", _columnsUnFollower, _foreignKeysUnFollower, _indicesUnFollower);
        final TableInfo _existingUnFollower = TableInfo.read(_db, "un_follower");
        if (! _infoUnFollower.equals(_existingUnFollower)) {
          throw new IllegalStateException("Migration didn't properly handle un_follower(com.talmetec.followers.model.LostFollower).\n"
                  + " Expected:\n" + _infoUnFollower + "\n"
                  + " Found:\n" + _existingUnFollower);
        }
        final HashMap<String, TableInfo.Column> _columnsUserBlockMe = new HashMap<String, TableInfo.Column>(5);
        // Here id is TEXT and is the key, matching user_block_me rather than the INTEGER ids used
        // by the other tables.
        _columnsUserBlockMe.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsUserBlockMe.put("userName", new TableInfo.Column("userName", "TEXT", true, 0));
        _columnsUserBlockMe.put("full_name", new TableInfo.Column("full_name", "TEXT", true, 0));
        _columnsUserBlockMe.put("profilePicUrl", new TableInfo.Column("profilePicUrl", "TEXT", true, 0));
        _columnsUserBlockMe.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserBlockMe = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserBlockMe = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserBlockMe = new TableInfo("user_block_me", _columnsUserBlockMe, _foreignKeysUserBlockMe, _indicesUserBlockMe);
        final TableInfo _existingUserBlockMe = TableInfo.read(_db, "user_block_me");
        if (! _infoUserBlockMe.equals(_existingUserBlockMe)) {
          throw new IllegalStateException("Migration didn't properly handle user_block_me(com.talmetec.followers.model.UserBlockMe).\n"
                  + " Expected:\n" + _infoUserBlockMe + "\n"
                  + " Found:\n" + _existingUserBlockMe);
        }
        final HashMap<String, TableInfo.Column> _columnsYouUnFollowed = new HashMap<String, TableInfo.Column>(9);
        _columnsYouUnFollowed.put("myId", new TableInfo.Column("myId", "INTEGER", true, 1));
        _columnsYouUnFollowed.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsYouUnFollowed.put("username", new TableInfo.Column("username", "TEXT", true, 0));
        _columnsYouUnFollowed.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0));
        _columnsYouUnFollowed.put("profilePicUrl", new TableInfo.Column("profilePicUrl", "TEXT", true, 0));
        _columnsYouUnFollowed.put("followedByViewer", new TableInfo.Column("followedByViewer", "INTEGER", true, 0));
        _columnsYouUnFollowed.put("requestedByViewer", new TableInfo.Column("requestedByViewer", "INTEGER", true, 0));
        _columnsYouUnFollowed.put("is_load", new TableInfo.Column("is_load", "INTEGER", true, 0));
        _columnsYouUnFollowed.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysYouUnFollowed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesYouUnFollowed = new HashSet<TableInfo.Index>(1);
        _indicesYouUnFollowed.add(new TableInfo.Index("index_you_un_followed_id", true, Arrays.asList("id")));
        final TableInfo _infoYouUnFollowed = new TableInfo("you_un_followed", _columnsYouUnFollowed, _foreignKeysYouUnFollowed, _indicesYouUnFollowed);
        final TableInfo _existingYouUnFollowed = TableInfo.read(_db, "you_un_followed");
        if (! _infoYouUnFollowed.equals(_existingYouUnFollowed)) {
          throw new IllegalStateException("Migration didn't properly handle you_un_followed(com.talmetec.followers.model.YouUnFollowed).\n"
                  + " Expected:\n" + _infoYouUnFollowed + "\n"
                  + " Found:\n" + _existingYouUnFollowed);
        }
        final HashMap<String, TableInfo.Column> _columnsFollowDataTime = new HashMap<String, TableInfo.Column>(3);
        // time is the only key column, so its primary key position is 1.
        _columnsFollowDataTime.put("time", new TableInfo.Column("time", "INTEGER", true, 1));
        _columnsFollowDataTime.put("number_follow", new TableInfo.Column("number_follow", "INTEGER", true, 0));
        _columnsFollowDataTime.put("type_follow", new TableInfo.Column("type_follow", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFollowDataTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFollowDataTime = new HashSet<TableInfo.Index>(1);
        // The expected unique index on time mirrors index_follow_data_time_time, which exists
        // alongside the primary key on the same column.
        _indicesFollowDataTime.add(new TableInfo.Index("index_follow_data_time_time", true, Arrays.asList("time")));
        final TableInfo _infoFollowDataTime = new TableInfo("follow_data_time", _columnsFollowDataTime, _foreignKeysFollowDataTime, _indicesFollowDataTime);
        final TableInfo _existingFollowDataTime = TableInfo.read(_db, "follow_data_time");
        if (! _infoFollowDataTime.equals(_existingFollowDataTime)) {
          throw new IllegalStateException("Migration didn't properly handle follow_data_time(com.talmetec.followers.model.FollowDataTime).\n"
                  + " Expected:\n" + _infoFollowDataTime + "\n"
                  + " Found:\n" + _existingFollowDataTime);
        }
      }
    }, "619cf2df923049f89eb109d7b6c814ec", "87b311fabd0b90e63af904d1677c4711");
    // The open helper receives the file name that was given to Room.databaseBuilder, which
    // DynamicsRoomDB builds as the username plus "1", and it runs the delegate through
    // _openCallback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Creating the helper does not touch the file yet; the first getWritableDatabase or
    // getReadableDatabase call opens it and triggers create, migrate or open.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Observers are only told about writes to the tables named here, so a table left off this list
    // would never invalidate its queries.
    return new InvalidationTracker(this, "follower_cache","new_follower","un_follower","user_block_me","you_un_followed","follow_data_time");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main thread queries,
    // because the deletes, checkpoint and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so a failure partway through rolls every table
      // back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `follower_cache`");
      _db.execSQL("DELETE FROM `new_follower`");
      _db.execSQL("DELETE FROM `un_follower`");
      _db.execSQL("DELETE FROM `user_block_me`");
      _db.execSQL("DELETE FROM `you_un_followed`");
      _db.execSQL("DELETE FROM `follow_data_time`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally whether or not the deletes succeeded. The FULL checkpoint copies the
      // write-ahead log into the main file, then VACUUM rebuilds the file to release freed pages.
      // VACUUM is skipped while an outer transaction is still open, because SQLite refuses it
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FollowerCacheDao getFollowerCacheDao() {
    // This is double-checked lazy creation. The fast path reads the volatile field without
    // locking, and the second check inside the lock makes racing callers share one DAO for the
    // life of this database object.
    if (_followerCacheDao != null) {
      return _followerCacheDao;
    } else {
      synchronized(this) {
        if(_followerCacheDao == null) {
          _followerCacheDao = new FollowerCacheDaoImpl(this);
        }
        return _followerCacheDao;
      }
    }
  }

  @Override
  public GainFollowerDao getNewFollowerDao() {
    // Follows the same pattern as getFollowerCacheDao; the GainFollowerDaoImpl created here is
    // kept for every later call.
    if (_newFollowerDao != null) {
      return _newFollowerDao;
    } else {
      synchronized(this) {
        if(_newFollowerDao == null) {
          _newFollowerDao = new GainFollowerDaoImpl(this);
        }
        return _newFollowerDao;
      }
    }
  }

  @Override
  public LostFollowerDao getUnFollowerDao() {
    // Follows the same pattern; one LostFollowerDaoImpl is kept per database instance.
    if (_unFollowerDao != null) {
      return _unFollowerDao;
    } else {
      synchronized(this) {
        if(_unFollowerDao == null) {
          _unFollowerDao = new LostFollowerDaoImpl(this);
        }
        return _unFollowerDao;
      }
    }
  }

  @Override
  public UserBlockMeDao getUserBlockMeDao() {
    // Follows the same pattern, but the class built here, BlockedUserDaoImpl, is the one that
    // serves the UserBlockMeDao type.
    if (_userBlockMeDao != null) {
      return _userBlockMeDao;
    } else {
      synchronized(this) {
        if(_userBlockMeDao == null) {
          _userBlockMeDao = new BlockedUserDaoImpl(this);
        }
        return _userBlockMeDao;
      }
    }
  }

  @Override
  public YouUnFollowedDao getYouUnFollowedDao() {
    // Follows the same pattern; one YouUnFollowedDaoImpl is kept per database instance.
    if (_youUnFollowedDao != null) {
      return _youUnFollowedDao;
    } else {
      synchronized(this) {
        if(_youUnFollowedDao == null) {
          _youUnFollowedDao = new YouUnFollowedDaoImpl(this);
        }
        return _youUnFollowedDao;
      }
    }
  }

  @Override
  public FollowActions getFollowDataTimeDao() {
    // Follows the same pattern; FollowLoadStateDaoImpl is the class that serves the FollowActions
    // type returned here.
    if (_followDataTimeDao != null) {
      return _followDataTimeDao;
    } else {
      synchronized(this) {
        if(_followDataTimeDao == null) {
          _followDataTimeDao = new FollowLoadStateDaoImpl(this);
        }
        return _followDataTimeDao;
      }
    }
  }
}
