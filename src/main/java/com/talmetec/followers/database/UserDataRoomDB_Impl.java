/*
 * Defines the SQLite schema behind UserDataRoomDB and hands out its data-access objects.
 * createOpenHelper wraps four schema hooks in a RoomOpenHelper. They create the sixteen data
 * tables with their indexes, drop them, run registered callbacks on create and open, and check
 * after a migration that every table still has the expected columns and indexes.
 * createInvalidationTracker names the same sixteen tables so change observers can be attached to
 * them, and clearAllTables empties them in one transaction. Each DAO getter builds its
 * implementation on first call under a lock and caches it in a volatile field, so later calls get
 * the same instance.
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

import unnamed.CommenterDao;
import unnamed.CommenterDaoImpl;
import unnamed.DailyReportFollowDao;
import unnamed.DailyReportFollowDaoImpl;
import unnamed.DailyReportMediaDao;
import unnamed.DailyReportMediaDaoImpl;
import unnamed.FollowerDao;
import unnamed.FollowerDaoImpl;
import unnamed.FollowerPendingDao;
import unnamed.FollowerPendingDao2;
import unnamed.FollowingDao;
import unnamed.FollowDaoImpl;
import unnamed.HashTagDao;
import unnamed.HashTagDaoImpl;
import unnamed.ImageDao;
import unnamed.ImageDaoImpl;
import unnamed.LikedDao;
import unnamed.LikedDaoImpl;
import unnamed.LikerDao;
import unnamed.LikerDaoImpl;
import unnamed.MediaDao;
import unnamed.MediaDaoImpl;
import unnamed.NewInteractDao;
import unnamed.NewInteractDaoImpl;
import unnamed.Story24hDao;
import unnamed.Story24hDaoImpl;
import unnamed.BlockActions;
import unnamed.FollowerListLoadDaoImpl;
import unnamed.UserTagDao;
import unnamed.UserTagDaoImpl;
import unnamed.VideoDao;
import unnamed.VideoDaoImpl;
import unnamed.ViewerDao;
import unnamed.ViewerDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDataRoomDB_Impl extends UserDataRoomDB {
  // Null until getInteractDao first runs, then the MediaDaoImpl bound to this database. It is
  // volatile so the getter's unlocked read sees a fully built instance written under the lock, and
  // the same holds for every field below.
  private volatile MediaDao _mediaDao;

  // Cached LikerDao handed out by getDailyReportFollowDao, created as a LikerDaoImpl.
  private volatile LikerDao _likerDao;

  // Cached CommenterDao handed out by getDailyReportMediaDao, created as a CommenterDaoImpl.
  private volatile CommenterDao _commenterDao;

  // Cached ImageDao handed out by getLikeDao, created as an ImageDaoImpl.
  private volatile ImageDao _imageMediaDao;

  // Cached VideoDao handed out by getCommentDao, created as a VideoDaoImpl.
  private volatile VideoDao _videoMediaDao;

  // Cached UserTagDao handed out by getStoryViewDao, created as a UserTagDaoImpl.
  private volatile UserTagDao _userTagDao;

  // Cached HashTagDao handed out by getVideoViewDao, created as a HashTagDaoImpl.
  private volatile HashTagDao _hashTagDao;

  // Cached ViewerDao handed out by getPostDao, created as a ViewerDaoImpl.
  private volatile ViewerDao _viewerDao;

  // Holds a FollowerDao, not a FollowingDao; getBlockDao fills it with a FollowerDaoImpl.
  private volatile FollowerDao _followingDao;

  // Holds a FollowingDao; getGainDao fills it with a FollowDaoImpl.
  private volatile FollowingDao _followerDao;

  // Cached Story24hDao handed out by getLostDao, created as a Story24hDaoImpl.
  private volatile Story24hDao _story24hDao;

  // Cached LikedDao handed out by getProfileDao, created as a LikedDaoImpl.
  private volatile LikedDao _likedDao;

  // Holds a BlockActions; getMediaDao fills it with a FollowerListLoadDaoImpl.
  private volatile BlockActions _followerPendingDao;

  // Holds a FollowerPendingDao; getStatDao fills it with a FollowerPendingDao2.
  private volatile FollowerPendingDao _newInteractDao;

  // Holds a NewInteractDao; getSettingDao fills it with a NewInteractDaoImpl.
  private volatile NewInteractDao _dailyReportFollowDao;

  // Holds a DailyReportFollowDao; getHistoryDao fills it with a DailyReportFollowDaoImpl.
  private volatile DailyReportFollowDao _dailyReportMediaDao;

  // Holds a DailyReportMediaDao; getCacheDao fills it with a DailyReportMediaDaoImpl.
  private volatile DailyReportMediaDao _miscDao;

  // Builds the open helper Room uses for every connection. The schema hooks are packed into a
  // RoomOpenHelper callback, and the factory from the Room configuration turns that callback plus
  // the context and file name into the concrete helper.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper calls the delegate below with schema version 3. The two hash strings after
    // the delegate are checked against the row stored in room_master_table when an existing file
    // is opened, and a mismatch raises an error instead of reading the file with the wrong layout.
    // The first hash must equal the one inserted at the end of createAllTables, or a freshly
    // created file would fail its own check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs on a brand-new file, and again after dropAllTables when the file is rebuilt
      // destructively. Tables are created before their indexes because each CREATE INDEX needs its
      // table to exist.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // No table declares a foreign key, so rows elsewhere that carry an id_media text value are
        // tied to media only by equal values, with nothing in the schema enforcing that link. myId
        // is assigned by AUTOINCREMENT when a row is inserted without one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `media` (`myId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idmedia` TEXT NOT NULL, `shortcode` TEXT NOT NULL, `takenAtTimestamp` INTEGER NOT NULL, `caption` TEXT NOT NULL, `display_url_media` TEXT NOT NULL, `video_url_media` TEXT NOT NULL, `count_like` INTEGER NOT NULL, `count_comment` INTEGER NOT NULL, `isVideo` INTEGER NOT NULL, `video_view_count_media` INTEGER NOT NULL, `has_item_children` INTEGER NOT NULL)");
        // Makes idmedia unique, so inserting a second row with an existing idmedia violates the
        // constraint, and the outcome depends on the conflict strategy of the DAO doing the
        // insert. There is no IF NOT EXISTS, which works because dropping a table in SQLite also
        // drops its indexes, so the index is absent whenever this runs.
        _db.execSQL("CREATE UNIQUE INDEX `index_media_idmedia` ON `media` (`idmedia`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `liker` (`myId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `username` TEXT NOT NULL, `profile_pic_url` TEXT NOT NULL, `id_media` TEXT NOT NULL, `count_like` INTEGER NOT NULL, `count_comment` INTEGER NOT NULL)");
        // A plain index with no UNIQUE, so the same numeric id may appear in any number of liker
        // rows, and lookups by id use the index.
        _db.execSQL("CREATE  INDEX `index_liker_id` ON `liker` (`id`)");
        // Same columns and the same non-unique id index as liker, so the two validation blocks for
        // liker and commenter differ only in their names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `commenter` (`myId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `username` TEXT NOT NULL, `profile_pic_url` TEXT NOT NULL, `id_media` TEXT NOT NULL, `count_like` INTEGER NOT NULL, `count_comment` INTEGER NOT NULL)");
        _db.execSQL("CREATE  INDEX `index_commenter_id` ON `commenter` (`id`)");
        // Keyed by its own autoincrement id, with no index on id_media, so searches by id_media
        // scan the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `image_media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `display_url` TEXT NOT NULL, `id_media` TEXT NOT NULL)");
        // taken_at_timestamp is the only column in the whole schema declared without NOT NULL. The
        // validation entry for it passes false for not-null to match, and changing one without the
        // other makes migration checks fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `display_url` TEXT NOT NULL, `video_url` TEXT NOT NULL, `video_view_count` INTEGER NOT NULL, `id_media` TEXT NOT NULL, `taken_at_timestamp` INTEGER)");
        // user_tag and hash_tag have no indexes at all, so duplicate username or name_hash_tag
        // rows are allowed and each gets its own myId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_tag` (`myId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `username` TEXT NOT NULL, `full_name` TEXT NOT NULL, `profile_pic_url` TEXT NOT NULL, `id_media` TEXT NOT NULL, `count` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hash_tag` (`myId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name_hash_tag` TEXT NOT NULL, `id_media` TEXT NOT NULL, `count` INTEGER NOT NULL)");
        // my_id is the key, declared in a separate PRIMARY KEY clause without AUTOINCREMENT. The
        // separate id column is made unique by the index below, so each id has at most one viewer
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `viewer` (`my_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `userName` TEXT NOT NULL, `fullName` TEXT NOT NULL, `profilePicUrl` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`my_id`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_viewer_id` ON `viewer` (`id`)");
        // following and follower share the same eight columns; each table allows one row per id
        // through its own unique index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `following` (`myId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `username` TEXT NOT NULL, `fullName` TEXT NOT NULL, `profilePicUrl` TEXT NOT NULL, `followedByViewer` INTEGER NOT NULL, `requestedByViewer` INTEGER NOT NULL, `is_load` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX `index_following_id` ON `following` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `follower` (`myId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `username` TEXT NOT NULL, `fullName` TEXT NOT NULL, `profilePicUrl` TEXT NOT NULL, `followedByViewer` INTEGER NOT NULL, `requestedByViewer` INTEGER NOT NULL, `is_load` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX `index_follower_id` ON `follower` (`id`)");
        // The story id itself is the primary key, so the row supplies it and a second insert with
        // the same id conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `story_24h` (`id` INTEGER NOT NULL, `taken_at` INTEGER NOT NULL, `media_type` INTEGER NOT NULL, `url_thumb` TEXT NOT NULL, `url` TEXT NOT NULL, `code` TEXT NOT NULL, `total_view_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only an autoincrement key and an unindexed id, so the same id may be stored in several
        // rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `liked` (`my_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL)");
        // Same columns as follower plus is_accept, and likewise unique on id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `follower_pending` (`myId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `username` TEXT NOT NULL, `fullName` TEXT NOT NULL, `profilePicUrl` TEXT NOT NULL, `followedByViewer` INTEGER NOT NULL, `requestedByViewer` INTEGER NOT NULL, `is_accept` INTEGER NOT NULL, `is_load` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX `index_follower_pending_id` ON `follower_pending` (`id`)");
        // No index on id, so the same id may appear in several rows, each with its own my_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `new_interact` (`my_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `username` TEXT NOT NULL, `full_name` TEXT NOT NULL, `profile_pic_url` TEXT NOT NULL, `time_at` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
        // time is the primary key here and in daily_report_media, so each table holds at most one
        // row per time value; a second insert with the same time conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_report_follow` (`time` INTEGER NOT NULL, `total` INTEGER NOT NULL, `gain` INTEGER NOT NULL, `lost` INTEGER NOT NULL, `block` INTEGER NOT NULL, PRIMARY KEY(`time`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_report_media` (`time` INTEGER NOT NULL, `post` INTEGER NOT NULL, `like` INTEGER NOT NULL, `comment` INTEGER NOT NULL, `video_view` INTEGER NOT NULL, `story_view` INTEGER NOT NULL, PRIMARY KEY(`time`))");
        // Room's bookkeeping table, which holds the schema hash that RoomOpenHelper reads back
        // when the file is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id together with INSERT OR REPLACE means running this again overwrites the
        // single row rather than adding another. The hash written here must match the identity
        // hash passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1eceb889fa9bbbd1457ee23043d3f3e6\")");
      }

      // Removes the sixteen data tables so createAllTables can rebuild them during a destructive
      // rebuild. room_master_table is left in place; its row is replaced when createAllTables
      // inserts the hash again. IF EXISTS lets this run on a file where some tables are already
      // missing.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `media`");
        _db.execSQL("DROP TABLE IF EXISTS `liker`");
        _db.execSQL("DROP TABLE IF EXISTS `commenter`");
        _db.execSQL("DROP TABLE IF EXISTS `image_media`");
        _db.execSQL("DROP TABLE IF EXISTS `video_media`");
        _db.execSQL("DROP TABLE IF EXISTS `user_tag`");
        _db.execSQL("DROP TABLE IF EXISTS `hash_tag`");
        _db.execSQL("DROP TABLE IF EXISTS `viewer`");
        _db.execSQL("DROP TABLE IF EXISTS `following`");
        _db.execSQL("DROP TABLE IF EXISTS `follower`");
        _db.execSQL("DROP TABLE IF EXISTS `story_24h`");
        _db.execSQL("DROP TABLE IF EXISTS `liked`");
        _db.execSQL("DROP TABLE IF EXISTS `follower_pending`");
        _db.execSQL("DROP TABLE IF EXISTS `new_interact`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_report_follow`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_report_media`");
      }

      // Runs after createAllTables on a new file and forwards the event to each registered
      // RoomDatabase.Callback in list order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is skipped rather than
        // failing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection is opened, after any create or migration work.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection before any callback runs, so callbacks that use this database
        // find it set.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection before user callbacks run, so they
        // see a fully initialised database.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called after a migration has run. For each of the sixteen tables it builds the expected
      // TableInfo from this code and compares it with what TableInfo.read finds in the file. The
      // first table that differs throws IllegalStateException with both descriptions, so the open
      // fails and later tables are not checked. The expected definitions here must change together
      // with the CREATE statements in createAllTables.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Map capacity is the column count; the map is keyed by column name, so column order in
        // the file does not matter to the comparison.
        final HashMap<String, TableInfo.Column> _columnsMedia = new HashMap<String, TableInfo.Column>(12);
        // Column arguments are name, declared type, not-null flag and position in the primary key:
        // 1 for the single key column myId and 0 for every other column.
        _columnsMedia.put("myId", new TableInfo.Column("myId", "INTEGER", true, 1));
        _columnsMedia.put("idmedia", new TableInfo.Column("idmedia", "TEXT", true, 0));
        _columnsMedia.put("shortcode", new TableInfo.Column("shortcode", "TEXT", true, 0));
        _columnsMedia.put("takenAtTimestamp", new TableInfo.Column("takenAtTimestamp", "INTEGER", true, 0));
        _columnsMedia.put("caption", new TableInfo.Column("caption", "TEXT", true, 0));
        _columnsMedia.put("display_url_media", new TableInfo.Column("display_url_media", "TEXT", true, 0));
        _columnsMedia.put("video_url_media", new TableInfo.Column("video_url_media", "TEXT", true, 0));
        _columnsMedia.put("count_like", new TableInfo.Column("count_like", "INTEGER", true, 0));
        _columnsMedia.put("count_comment", new TableInfo.Column("count_comment", "INTEGER", true, 0));
        _columnsMedia.put("isVideo", new TableInfo.Column("isVideo", "INTEGER", true, 0));
        _columnsMedia.put("video_view_count_media", new TableInfo.Column("video_view_count_media", "INTEGER", true, 0));
        _columnsMedia.put("has_item_children", new TableInfo.Column("has_item_children", "INTEGER", true, 0));
        // Empty because the CREATE statement declares no foreign keys; adding one there needs a
        // matching entry here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMedia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMedia = new HashSet<TableInfo.Index>(1);
        // Name, unique flag and column list must match the CREATE UNIQUE INDEX for media exactly.
        // Renaming the index in only one place makes every migrated file fail this check.
        _indicesMedia.add(new TableInfo.Index("index_media_idmedia", true, Arrays.asList("idmedia")));
        final TableInfo _infoMedia = new TableInfo("media", _columnsMedia, _foreignKeysMedia, _indicesMedia);
        // Reads the table's real columns, foreign keys and indexes from the file as it stands
        // after migration.
        final TableInfo _existingMedia = TableInfo.read(_db, "media");
        // Equality covers the table name, columns, foreign keys and indexes; any difference, such
        // as a missing index, triggers the exception.
        if (! _infoMedia.equals(_existingMedia)) {
          throw new IllegalStateException("Migration didn't properly handle media(com.talmetec.followers.model.Media).\n"
                  + " Expected:\n" + _infoMedia + "\n"
                  + " Found:\n" + _existingMedia);
        }
        final HashMap<String, TableInfo.Column> _columnsLiker = new HashMap<String, TableInfo.Column>(7);
        _columnsLiker.put("myId", new TableInfo.Column("myId", "INTEGER", true, 1));
        _columnsLiker.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsLiker.put("username", new TableInfo.Column("username", "TEXT", true, 0));
        _columnsLiker.put("profile_pic_url", new TableInfo.Column("profile_pic_url", "TEXT", true, 0));
        _columnsLiker.put("id_media", new TableInfo.Column("id_media", "TEXT", true, 0));
        _columnsLiker.put("count_like", new TableInfo.Column("count_like", "INTEGER", true, 0));
        _columnsLiker.put("count_comment", new TableInfo.Column("count_comment", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiker = new HashSet<TableInfo.Index>(1);
        // The false flag matches the plain CREATE INDEX on liker.id, which has no UNIQUE.
        _indicesLiker.add(new TableInfo.Index("index_liker_id", false, Arrays.asList("id")));
        final TableInfo _infoLiker = new TableInfo("liker", _columnsLiker, _foreignKeysLiker, _indicesLiker);
        final TableInfo _existingLiker = TableInfo.read(_db, "liker");
        if (! _infoLiker.equals(_existingLiker)) {
          throw new IllegalStateException("Migration didn't properly handle liker(com.talmetec.followers.model.Liker).\n"
                  + " Expected:\n" + _infoLiker + "\n"
                  + " Found:\n" + _existingLiker);
        }
        final HashMap<String, TableInfo.Column> _columnsCommenter = new HashMap<String, TableInfo.Column>(7);
        _columnsCommenter.put("myId", new TableInfo.Column("myId", "INTEGER", true, 1));
        _columnsCommenter.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsCommenter.put("username", new TableInfo.Column("username", "TEXT", true, 0));
        _columnsCommenter.put("profile_pic_url", new TableInfo.Column("profile_pic_url", "TEXT", true, 0));
        _columnsCommenter.put("id_media", new TableInfo.Column("id_media", "TEXT", true, 0));
        _columnsCommenter.put("count_like", new TableInfo.Column("count_like", "INTEGER", true, 0));
        _columnsCommenter.put("count_comment", new TableInfo.Column("count_comment", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommenter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommenter = new HashSet<TableInfo.Index>(1);
        _indicesCommenter.add(new TableInfo.Index("index_commenter_id", false, Arrays.asList("id")));
        final TableInfo _infoCommenter = new TableInfo("commenter", _columnsCommenter, _foreignKeysCommenter, _indicesCommenter);
        final TableInfo _existingCommenter = TableInfo.read(_db, "commenter");
        if (! _infoCommenter.equals(_existingCommenter)) {
          throw new IllegalStateException("Migration didn't properly handle commenter(com.talmetec.followers.model.Commenter).\n"
                  + " Expected:\n" + _infoCommenter + "\n"
                  + " Found:\n" + _existingCommenter);
        }
        final HashMap<String, TableInfo.Column> _columnsImageMedia = new HashMap<String, TableInfo.Column>(3);
        _columnsImageMedia.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsImageMedia.put("display_url", new TableInfo.Column("display_url", "TEXT", true, 0));
        _columnsImageMedia.put("id_media", new TableInfo.Column("id_media", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageMedia = new HashSet<TableInfo.ForeignKey>(0);
        // The expected index set is empty because image_media gets no index, so an index added by
        // a migration would also count as a mismatch.
        final HashSet<TableInfo.Index> _indicesImageMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageMedia = new TableInfo("image_media", _columnsImageMedia, _foreignKeysImageMedia, _indicesImageMedia);
        final TableInfo _existingImageMedia = TableInfo.read(_db, "image_media");
        if (! _infoImageMedia.equals(_existingImageMedia)) {
          throw new IllegalStateException("Migration didn't properly handle image_media(com.talmetec.followers.model.Image).\n"
                  + " Expected:\n" + _infoImageMedia + "\n"
                  + " Found:\n" + _existingImageMedia);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoMedia = new HashMap<String, TableInfo.Column>(6);
        _columnsVideoMedia.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVideoMedia.put("display_url", new TableInfo.Column("display_url", "TEXT", true, 0));
        _columnsVideoMedia.put("video_url", new TableInfo.Column("video_url", "TEXT", true, 0));
        _columnsVideoMedia.put("video_view_count", new TableInfo.Column("video_view_count", "INTEGER", true, 0));
        _columnsVideoMedia.put("id_media", new TableInfo.Column("id_media", "TEXT", true, 0));
        // The not-null flag is false to match the one column created without NOT NULL.
        _columnsVideoMedia.put("taken_at_timestamp", new TableInfo.Column("taken_at_timestamp", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoMedia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoMedia = new TableInfo("video_media", _columnsVideoMedia, _foreignKeysVideoMedia, _indicesVideoMedia);
        final TableInfo _existingVideoMedia = TableInfo.read(_db, "video_media");
        if (! _infoVideoMedia.equals(_existingVideoMedia)) {
          throw new IllegalStateException("Migration didn't properly handle video_media(com.talmetec.followers.model.Video).\n"
                  + " Expected:\n" + _infoVideoMedia + "\n"
                  + " Found:\n" + _existingVideoMedia);
        }
        final HashMap<String, TableInfo.Column> _columnsUserTag = new HashMap<String, TableInfo.Column>(7);
        _columnsUserTag.put("myId", new TableInfo.Column("myId", "INTEGER", true, 1));
        _columnsUserTag.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsUserTag.put("username", new TableInfo.Column("username", "TEXT", true, 0));
        _columnsUserTag.put("full_name", new TableInfo.Column("full_name", "TEXT", true, 0));
        _columnsUserTag.put("profile_pic_url", new TableInfo.Column("profile_pic_url", "TEXT", true, 0));
        _columnsUserTag.put("id_media", new TableInfo.Column("id_media", "TEXT", true, 0));
        _columnsUserTag.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTag = new TableInfo("user_tag", _columnsUserTag, _foreignKeysUserTag, _indicesUserTag);
        final TableInfo _existingUserTag = TableInfo.read(_db, "user_tag");
        if (! _infoUserTag.equals(_existingUserTag)) {
          throw new IllegalStateException("Migration didn't properly handle user_tag(com.talmetec.followers.model.UserTag).\n"
                  + " Expected:\n" + _infoUserTag + "\n"
                  + " Found:\n" + _existingUserTag);
        }
        final HashMap<String, TableInfo.Column> _columnsHashTag = new HashMap<String, TableInfo.Column>(4);
        _columnsHashTag.put("myId", new TableInfo.Column("myId", "INTEGER", true, 1));
        _columnsHashTag.put("name_hash_tag", new TableInfo.Column("name_hash_tag", "TEXT", true, 0));
        _columnsHashTag.put("id_media", new TableInfo.Column("id_media", "TEXT", true, 0));
        _columnsHashTag.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHashTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHashTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHashTag = new TableInfo("hash_tag", _columnsHashTag, _foreignKeysHashTag, _indicesHashTag);
        final TableInfo _existingHashTag = TableInfo.read(_db, "hash_tag");
        if (! _infoHashTag.equals(_existingHashTag)) {
          throw new IllegalStateException("Migration didn't properly handle hash_tag(com.talmetec.followers.model.HashTag).\n"
                  + " Expected:\n" + _infoHashTag + "\n"
                  + " Found:\n" + _existingHashTag);
        }
        final HashMap<String, TableInfo.Column> _columnsViewer = new HashMap<String, TableInfo.Column>(6);
        // Primary key position 1, as for autoincrement keys; TableInfo records the key the same
        // way whether it is declared inline or in a separate PRIMARY KEY clause.
        _columnsViewer.put("my_id", new TableInfo.Column("my_id", "INTEGER", true, 1));
        _columnsViewer.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsViewer.put("userName", new TableInfo.Column("userName", "TEXT", true, 0));
        _columnsViewer.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0));
        _columnsViewer.put("profilePicUrl", new TableInfo.Column("profilePicUrl", "TEXT", true, 0));
        _columnsViewer.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysViewer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesViewer = new HashSet<TableInfo.Index>(1);
        // Unique flag true, matching the CREATE UNIQUE INDEX on viewer.id.
        _indicesViewer.add(new TableInfo.Index("index_viewer_id", true, Arrays.asList("id")));
        final TableInfo _infoViewer = new TableInfo("viewer", _columnsViewer, _foreignKeysViewer, _indicesViewer);
        final TableInfo _existingViewer = TableInfo.read(_db, "viewer");
        if (! _infoViewer.equals(_existingViewer)) {
          throw new IllegalStateException("Migration didn't properly handle viewer(com.talmetec.followers.model.Viewer).\n"
                  + " Expected:\n" + _infoViewer + "\n"
                  + " Found:\n" + _existingViewer);
        }
        final HashMap<String, TableInfo.Column> _columnsFollowing = new HashMap<String, TableInfo.Column>(8);
        _columnsFollowing.put("myId", new TableInfo.Column("myId", "INTEGER", true, 1));
        _columnsFollowing.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsFollowing.put("username", new TableInfo.Column("username", "TEXT", true, 0));
        _columnsFollowing.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0));
        _columnsFollowing.put("profilePicUrl", new TableInfo.Column("profilePicUrl", "TEXT", true, 0));
        _columnsFollowing.put("followedByViewer", new TableInfo.Column("followedByViewer", "INTEGER", true, 0));
        _columnsFollowing.put("requestedByViewer", new TableInfo.Column("requestedByViewer", "INTEGER", true, 0));
        _columnsFollowing.put("is_load", new TableInfo.Column("is_load", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFollowing = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFollowing = new HashSet<TableInfo.Index>(1);
        _indicesFollowing.add(new TableInfo.Index("index_following_id", true, Arrays.asList("id")));
        final TableInfo _infoFollowing = new TableInfo("following", _columnsFollowing, _foreignKeysFollowing, _indicesFollowing);
        final TableInfo _existingFollowing = TableInfo.read(_db, "following");
        if (! _infoFollowing.equals(_existingFollowing)) {
          throw new IllegalStateException("Migration didn't properly handle following(com.talmetec.followers.model.Following).\n"
                  + " Expected:\n" + _infoFollowing + "\n"
                  + " Found:\n" + _existingFollowing);
        }
        final HashMap<String, TableInfo.Column> _columnsFollower = new HashMap<String, TableInfo.Column>(8);
        _columnsFollower.put("myId", new TableInfo.Column("myId", "INTEGER", true, 1));
        _columnsFollower.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsFollower.put("username", new TableInfo.Column("username", "TEXT", true, 0));
        _columnsFollower.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0));
        _columnsFollower.put("profilePicUrl", new TableInfo.Column("profilePicUrl", "TEXT", true, 0));
        _columnsFollower.put("followedByViewer", new TableInfo.Column("followedByViewer", "INTEGER", true, 0));
        _columnsFollower.put("requestedByViewer", new TableInfo.Column("requestedByViewer", "INTEGER", true, 0));
        _columnsFollower.put("is_load", new TableInfo.Column("is_load", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFollower = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFollower = new HashSet<TableInfo.Index>(1);
        _indicesFollower.add(new TableInfo.Index("index_follower_id", true, Arrays.asList("id")));
        final TableInfo _infoFollower = new TableInfo("follower", _columnsFollower, _foreignKeysFollower, _indicesFollower);
        final TableInfo _existingFollower = TableInfo.read(_db, "follower");
        if (! _infoFollower.equals(_existingFollower)) {
          throw new IllegalStateException("Migration didn't properly handle follower(com.talmetec.followers.model.Follower).\n"
                  + " Expected:\n" + _infoFollower + "\n"
                  + " Found:\n" + _existingFollower);
        }
        final HashMap<String, TableInfo.Column> _columnsStory24h = new HashMap<String, TableInfo.Column>(7);
        // The story id doubles as key and data, so it carries position 1 rather than a separate
        // myId.
        _columnsStory24h.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStory24h.put("taken_at", new TableInfo.Column("taken_at", "INTEGER", true, 0));
        _columnsStory24h.put("media_type", new TableInfo.Column("media_type", "INTEGER", true, 0));
        _columnsStory24h.put("url_thumb", new TableInfo.Column("url_thumb", "TEXT", true, 0));
        _columnsStory24h.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        _columnsStory24h.put("code", new TableInfo.Column("code", "TEXT", true, 0));
        _columnsStory24h.put("total_view_count", new TableInfo.Column("total_view_count", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStory24h = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStory24h = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStory24h = new TableInfo("story_24h", _columnsStory24h, _foreignKeysStory24h, _indicesStory24h);
        final TableInfo _existingStory24h = TableInfo.read(_db, "story_24h");
        if (! _infoStory24h.equals(_existingStory24h)) {
          throw new IllegalStateException("Migration didn't properly handle story_24h(com.talmetec.followers.model.Story24h).\n"
                  + " Expected:\n" + _infoStory24h + "\n"
                  + " Found:\n" + _existingStory24h);
        }
        final HashMap<String, TableInfo.Column> _columnsLiked = new HashMap<String, TableInfo.Column>(2);
        _columnsLiked.put("my_id", new TableInfo.Column("my_id", "INTEGER", true, 1));
        _columnsLiked.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiked = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiked = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiked = new TableInfo("liked", _columnsLiked, _foreignKeysLiked, _indicesLiked);
        final TableInfo _existingLiked = TableInfo.read(_db, "liked");
        if (! _infoLiked.equals(_existingLiked)) {
          throw new IllegalStateException("Migration didn't properly handle liked(com.talmetec.followers.model.Liked).\n"
                  + " Expected:\n" + _infoLiked + "\n"
                  + " Found:\n" + _existingLiked);
        }
        // Nine columns: the eight of follower plus is_accept, all not-null.
        final HashMap<String, TableInfo.Column> _columnsFollowerPending = new HashMap<String, TableInfo.Column>(9);
        _columnsFollowerPending.put("myId", new TableInfo.Column("myId", "INTEGER", true, 1));
        _columnsFollowerPending.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsFollowerPending.put("username", new TableInfo.Column("username", "TEXT", true, 0));
        _columnsFollowerPending.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0));
        _columnsFollowerPending.put("profilePicUrl", new TableInfo.Column("profilePicUrl", "TEXT", true, 0));
        _columnsFollowerPending.put("followedByViewer", new TableInfo.Column("followedByViewer", "INTEGER", true, 0));
        _columnsFollowerPending.put("requestedByViewer", new TableInfo.Column("requestedByViewer", "INTEGER", true, 0));
        _columnsFollowerPending.put("is_accept", new TableInfo.Column("is_accept", "INTEGER", true, 0));
        _columnsFollowerPending.put("is_load", new TableInfo.Column("is_load", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFollowerPending = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFollowerPending = new HashSet<TableInfo.Index>(1);
        _indicesFollowerPending.add(new TableInfo.Index("index_follower_pending_id", true, Arrays.asList("id")));
        final TableInfo _infoFollowerPending = new TableInfo("follower_pending", _columnsFollowerPending, _foreignKeysFollowerPending, _indicesFollowerPending);
        final TableInfo _existingFollowerPending = TableInfo.read(_db, "follower_pending");
        if (! _infoFollowerPending.equals(_existingFollowerPending)) {
          throw new IllegalStateException("Migration didn't properly handle follower_pending(com.talmetec.followers.model.FollowerPending).\n"
                  + " Expected:\n" + _infoFollowerPending + "\n"
                  + " Found:\n" + _existingFollowerPending);
        }
        final HashMap<String, TableInfo.Column> _columnsNewInteract = new HashMap<String, TableInfo.Column>(7);
        _columnsNewInteract.put("my_id", new TableInfo.Column("my_id", "INTEGER", true, 1));
        _columnsNewInteract.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsNewInteract.put("username", new TableInfo.Column("username", "TEXT", true, 0));
        _columnsNewInteract.put("full_name", new TableInfo.Column("full_name", "TEXT", true, 0));
        _columnsNewInteract.put("profile_pic_url", new TableInfo.Column("profile_pic_url", "TEXT", true, 0));
        _columnsNewInteract.put("time_at", new TableInfo.Column("time_at", "INTEGER", true, 0));
        _columnsNewInteract.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewInteract = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewInteract = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewInteract = new TableInfo("new_interact", _columnsNewInteract, _foreignKeysNewInteract, _indicesNewInteract);
        final TableInfo _existingNewInteract = TableInfo.read(_db, "new_interact");
        if (! _infoNewInteract.equals(_existingNewInteract)) {
          throw new IllegalStateException("Migration didn't properly handle new_interact(com.talmetec.followers.model.NewInteract).\n"
                  + " Expected:\n" + _infoNewInteract + "\n"
                  + " Found:\n" + _existingNewInteract);
        }
        final HashMap<String, TableInfo.Column> _columnsDailyReportFollow = new HashMap<String, TableInfo.Column>(5);
        // time is the primary key of both daily report tables, hence position 1 here and in
        // daily_report_media.
        _columnsDailyReportFollow.put("time", new TableInfo.Column("time", "INTEGER", true, 1));
        _columnsDailyReportFollow.put("total", new TableInfo.Column("total", "INTEGER", true, 0));
        _columnsDailyReportFollow.put("gain", new TableInfo.Column("gain", "INTEGER", true, 0));
        _columnsDailyReportFollow.put("lost", new TableInfo.Column("lost", "INTEGER", true, 0));
        _columnsDailyReportFollow.put("block", new TableInfo.Column("block", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyReportFollow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyReportFollow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyReportFollow = new TableInfo("daily_report_follow", _columnsDailyReportFollow, _foreignKeysDailyReportFollow, _indicesDailyReportFollow);
        final TableInfo _existingDailyReportFollow = TableInfo.read(_db, "daily_report_follow");
        if (! _infoDailyReportFollow.equals(_existingDailyReportFollow)) {
          throw new IllegalStateException("Migration didn't properly handle daily_report_follow(com.talmetec.followers.model.DailyReportFollow).\n"
                  + " Expected:\n" + _infoDailyReportFollow + "\n"
                  + " Found:\n" + _existingDailyReportFollow);
        }
        final HashMap<String, TableInfo.Column> _columnsDailyReportMedia = new HashMap<String, TableInfo.Column>(6);
        _columnsDailyReportMedia.put("time", new TableInfo.Column("time", "INTEGER", true, 1));
        _columnsDailyReportMedia.put("post", new TableInfo.Column("post", "INTEGER", true, 0));
        _columnsDailyReportMedia.put("like", new TableInfo.Column("like", "INTEGER", true, 0));
        _columnsDailyReportMedia.put("comment", new TableInfo.Column("comment", "INTEGER", true, 0));
        _columnsDailyReportMedia.put("video_view", new TableInfo.Column("video_view", "INTEGER", true, 0));
        _columnsDailyReportMedia.put("story_view", new TableInfo.Column("story_view", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyReportMedia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyReportMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyReportMedia = new TableInfo("daily_report_media", _columnsDailyReportMedia, _foreignKeysDailyReportMedia, _indicesDailyReportMedia);
        final TableInfo _existingDailyReportMedia = TableInfo.read(_db, "daily_report_media");
        if (! _infoDailyReportMedia.equals(_existingDailyReportMedia)) {
          throw new IllegalStateException("Migration didn't properly handle daily_report_media(com.talmetec.followers.model.DailyReportMedia).\n"
                  + " Expected:\n" + _infoDailyReportMedia + "\n"
                  + " Found:\n" + _existingDailyReportMedia);
        }
      }
    }, "1eceb889fa9bbbd1457ee23043d3f3e6", "38a26c8eb9b0f793489b88667188732a");
    // The schema version reaches the helper through the RoomOpenHelper callback, so only the
    // context, file name and callback are set here.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Which SupportSQLiteOpenHelper is built is chosen by the factory in the Room configuration,
    // not by this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker Room uses to tell observers which tables changed.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Observers can only be attached to the tables named here, so this list has to follow any
    // table added to or removed from createAllTables.
    return new InvalidationTracker(this, "media","liker","commenter","image_media","video_media","user_tag","hash_tag","viewer","following","follower","story_24h","liked","follower_pending","new_interact","daily_report_follow","daily_report_media");
  }

  // Deletes every row in the sixteen data tables but keeps the tables, indexes and
  // room_master_table. DELETE does not reset SQLite's AUTOINCREMENT counters, so if media last
  // used myId 57, the first row inserted after clearing gets 58.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    // Takes the writable connection from the helper built in createOpenHelper, opening the file if
    // needed.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through the RoomDatabase transaction methods rather than _db's own, so Room's
      // transaction handling applies to the deletes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `media`");
      _db.execSQL("DELETE FROM `liker`");
      _db.execSQL("DELETE FROM `commenter`");
      _db.execSQL("DELETE FROM `image_media`");
      _db.execSQL("DELETE FROM `video_media`");
      _db.execSQL("DELETE FROM `user_tag`");
      _db.execSQL("DELETE FROM `hash_tag`");
      _db.execSQL("DELETE FROM `viewer`");
      _db.execSQL("DELETE FROM `following`");
      _db.execSQL("DELETE FROM `follower`");
      _db.execSQL("DELETE FROM `story_24h`");
      _db.execSQL("DELETE FROM `liked`");
      _db.execSQL("DELETE FROM `follower_pending`");
      _db.execSQL("DELETE FROM `new_interact`");
      _db.execSQL("DELETE FROM `daily_report_follow`");
      _db.execSQL("DELETE FROM `daily_report_media`");
      // If any DELETE throws, this is skipped and endTransaction rolls back, leaving every table
      // as it was.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is closed even when a DELETE failed.
      super.endTransaction();
      // Runs after the transaction closes, even after a rollback: a full checkpoint moves the
      // write-ahead log into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this connection. VACUUM rebuilds the file to give back the pages freed by
      // the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked creation: once the field is set, the unlocked read returns it with no locking.
  // Otherwise the lock on this database is taken and the field checked again, so two threads
  // racing on the first call still build only one MediaDaoImpl. Without the second check both
  // could create one; without volatile a thread could see the field set before the instance was
  // fully built.
  @Override
  public MediaDao getInteractDao() {
    if (_mediaDao != null) {
      return _mediaDao;
    } else {
      synchronized(this) {
        if(_mediaDao == null) {
          _mediaDao = new MediaDaoImpl(this);
        }
        return _mediaDao;
      }
    }
  }

  // Same pattern for the LikerDao. The lock is this database object, shared by every getter, so
  // first calls to different getters briefly wait on one another.
  @Override
  public LikerDao getDailyReportFollowDao() {
    if (_likerDao != null) {
      return _likerDao;
    } else {
      synchronized(this) {
        if(_likerDao == null) {
          _likerDao = new LikerDaoImpl(this);
        }
        return _likerDao;
      }
    }
  }

  // Same pattern for the CommenterDao; after the first call no lock is taken.
  @Override
  public CommenterDao getDailyReportMediaDao() {
    if (_commenterDao != null) {
      return _commenterDao;
    } else {
      synchronized(this) {
        if(_commenterDao == null) {
          _commenterDao = new CommenterDaoImpl(this);
        }
        return _commenterDao;
      }
    }
  }

  // Same pattern for the ImageDao; every call on this database gets the same ImageDaoImpl.
  @Override
  public ImageDao getLikeDao() {
    if (_imageMediaDao != null) {
      return _imageMediaDao;
    } else {
      synchronized(this) {
        if(_imageMediaDao == null) {
          _imageMediaDao = new ImageDaoImpl(this);
        }
        return _imageMediaDao;
      }
    }
  }

  // Same pattern for the VideoDao, built as a VideoDaoImpl on the first call.
  @Override
  public VideoDao getCommentDao() {
    if (_videoMediaDao != null) {
      return _videoMediaDao;
    } else {
      synchronized(this) {
        if(_videoMediaDao == null) {
          _videoMediaDao = new VideoDaoImpl(this);
        }
        return _videoMediaDao;
      }
    }
  }

  // Same pattern for the UserTagDao, built as a UserTagDaoImpl on the first call.
  @Override
  public UserTagDao getStoryViewDao() {
    if (_userTagDao != null) {
      return _userTagDao;
    } else {
      synchronized(this) {
        if(_userTagDao == null) {
          _userTagDao = new UserTagDaoImpl(this);
        }
        return _userTagDao;
      }
    }
  }

  // Same pattern for the HashTagDao, built as a HashTagDaoImpl on the first call.
  @Override
  public HashTagDao getVideoViewDao() {
    if (_hashTagDao != null) {
      return _hashTagDao;
    } else {
      synchronized(this) {
        if(_hashTagDao == null) {
          _hashTagDao = new HashTagDaoImpl(this);
        }
        return _hashTagDao;
      }
    }
  }

  // Same pattern for the ViewerDao, built as a ViewerDaoImpl on the first call.
  @Override
  public ViewerDao getPostDao() {
    if (_viewerDao != null) {
      return _viewerDao;
    } else {
      synchronized(this) {
        if(_viewerDao == null) {
          _viewerDao = new ViewerDaoImpl(this);
        }
        return _viewerDao;
      }
    }
  }

  // Same pattern: returns the FollowerDao kept in _followingDao, built as a FollowerDaoImpl.
  @Override
  public FollowerDao getBlockDao() {
    if (_followingDao != null) {
      return _followingDao;
    } else {
      synchronized(this) {
        if(_followingDao == null) {
          _followingDao = new FollowerDaoImpl(this);
        }
        return _followingDao;
      }
    }
  }

  // Same pattern: returns the FollowingDao kept in _followerDao, built as a FollowDaoImpl.
  @Override
  public FollowingDao getGainDao() {
    if (_followerDao != null) {
      return _followerDao;
    } else {
      synchronized(this) {
        if(_followerDao == null) {
          _followerDao = new FollowDaoImpl(this);
        }
        return _followerDao;
      }
    }
  }

  // Same pattern for the Story24hDao, built as a Story24hDaoImpl on the first call.
  @Override
  public Story24hDao getLostDao() {
    if (_story24hDao != null) {
      return _story24hDao;
    } else {
      synchronized(this) {
        if(_story24hDao == null) {
          _story24hDao = new Story24hDaoImpl(this);
        }
        return _story24hDao;
      }
    }
  }

  // Same pattern for the LikedDao, built as a LikedDaoImpl on the first call.
  @Override
  public LikedDao getProfileDao() {
    if (_likedDao != null) {
      return _likedDao;
    } else {
      synchronized(this) {
        if(_likedDao == null) {
          _likedDao = new LikedDaoImpl(this);
        }
        return _likedDao;
      }
    }
  }

  // Same pattern: returns the BlockActions kept in _followerPendingDao, built as a
  // FollowerListLoadDaoImpl.
  @Override
  public BlockActions getMediaDao() {
    if (_followerPendingDao != null) {
      return _followerPendingDao;
    } else {
      synchronized(this) {
        if(_followerPendingDao == null) {
          _followerPendingDao = new FollowerListLoadDaoImpl(this);
        }
        return _followerPendingDao;
      }
    }
  }

  // Same pattern: returns the FollowerPendingDao kept in _newInteractDao, built as a
  // FollowerPendingDao2.
  @Override
  public FollowerPendingDao getStatDao() {
    if (_newInteractDao != null) {
      return _newInteractDao;
    } else {
      synchronized(this) {
        if(_newInteractDao == null) {
          _newInteractDao = new FollowerPendingDao2(this);
        }
        return _newInteractDao;
      }
    }
  }

  // Same pattern: returns the NewInteractDao kept in _dailyReportFollowDao, built as a
  // NewInteractDaoImpl.
  @Override
  public NewInteractDao getSettingDao() {
    if (_dailyReportFollowDao != null) {
      return _dailyReportFollowDao;
    } else {
      synchronized(this) {
        if(_dailyReportFollowDao == null) {
          _dailyReportFollowDao = new NewInteractDaoImpl(this);
        }
        return _dailyReportFollowDao;
      }
    }
  }

  // Same pattern: returns the DailyReportFollowDao kept in _dailyReportMediaDao, built as a
  // DailyReportFollowDaoImpl.
  @Override
  public DailyReportFollowDao getHistoryDao() {
    if (_dailyReportMediaDao != null) {
      return _dailyReportMediaDao;
    } else {
      synchronized(this) {
        if(_dailyReportMediaDao == null) {
          _dailyReportMediaDao = new DailyReportFollowDaoImpl(this);
        }
        return _dailyReportMediaDao;
      }
    }
  }

  // Same pattern: returns the DailyReportMediaDao kept in _miscDao, built as a
  // DailyReportMediaDaoImpl on the first call.
  @Override
  public DailyReportMediaDao getCacheDao() {
    if (_miscDao != null) {
      return _miscDao;
    } else {
      synchronized(this) {
        if(_miscDao == null) {
          _miscDao = new DailyReportMediaDaoImpl(this);
        }
        return _miscDao;
      }
    }
  }
}
