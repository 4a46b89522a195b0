/*
 * Keeps one process-wide Room database of per-account data, in a file named by the username
 * itself. It records that username in Hawk under the key that DynamicsRoomDB also reads, so later
 * code can reopen the same account without passing the name again. getDatabase is the call that
 * sets the account, getCurrentDatabase reopens from the stored name, and releaseDatabase lets the
 * next call open another file. Two explicit migrations add tables across versions 1 to 3; any
 * other version step falls back to dropping and recreating every table.
 */
package com.talmetec.followers.database;

import android.app.Application;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.orhanobut.hawk.Hawk;

import unnamed.CommenterDao;
import unnamed.DailyReportFollowDao;
import unnamed.DailyReportMediaDao;
import unnamed.FollowerDao;
import unnamed.FollowerPendingDao;
import unnamed.FollowingDao;
import unnamed.HashTagDao;
import unnamed.ImageDao;
import unnamed.LikedDao;
import unnamed.LikerDao;
import unnamed.MediaDao;
import unnamed.NewInteractDao;
import unnamed.Story24hDao;
import unnamed.BlockActions;
import unnamed.UserTagDao;
import unnamed.VideoDao;
import unnamed.ViewerDao;

public abstract class UserDataRoomDB extends RoomDatabase {
    private static UserDataRoomDB instance;

    /**
     * Once an instance exists, the argument is neither logged nor stored, and the existing
     * database is returned, so switching accounts requires calling releaseDatabase first.
     */
    public static UserDataRoomDB getDatabase(Application application, String username) {
        synchronized (UserDataRoomDB.class) {
            if (instance == null) {
                Log.d("UserRoomDB", "data:" + username);
                // A null or empty name is not stored, which leaves the previous account in Hawk,
                // while the builder below still receives the name as given.
                if (username!=null && !username.isEmpty()) {
                    Hawk.put("username_user_current", username);
                }
                instance = Room.databaseBuilder(
                                application.getApplicationContext(),
                                UserDataRoomDB.class,
                                username)
                        .addCallback(new RoomDatabase.Callback() {
                            public void onCreate(SupportSQLiteDatabase db) {
                                super.onCreate(db);
                                Log.d("UserRoomDB=", db.getPath());
                            }
                        })
                        .fallbackToDestructiveMigration()
                        .addMigrations(migration1to2)
                        .addMigrations(migration2to3).
                        build();
            }
        }
        return instance;
    }

    public static UserDataRoomDB getCurrentDatabase(Application application) {
        synchronized (UserDataRoomDB.class) {
            if (instance == null) {
                // Reads the account last recorded by getDatabase. Hawk persists that value, so the
                // name survives a process restart.
                String username = Hawk.get("username_user_current");
                instance = Room.databaseBuilder(
                                application.getApplicationContext(),
                                UserDataRoomDB.class,
                                username)
                        .addCallback(new RoomDatabase.Callback() {
                            public void onCreate(SupportSQLiteDatabase db) {
                                super.onCreate(db);
                            }
                        })
                        .fallbackToDestructiveMigration()
                        .addMigrations(migration1to2)
                        .addMigrations(migration2to3)
                        .build();
            }
        }
        return instance;
    }

    /**
     * Clears only the cached reference; the next getter call builds a new instance for whichever
     * name it is given or finds stored.
     */
    public static void releaseDatabase() {
        Log.d("UserRoomDB", "releaseRoom");
        instance = null;
    }

    /**
     * Version 1 to 2 adds new_interact. The SQL must produce exactly the table Room expects for
     * that entity, because Room checks the tables after migrating.
     */
    private static Migration migration1to2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `new_interact`(`my_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `username` TEXT NOT NULL, `full_name` TEXT NOT NULL, `profile_pic_url` TEXT NOT NULL, `time_at` INTEGER NOT NULL default 0, `type` INTEGER NOT NULL default 0)");
        }
    };

    private static Migration migration2to3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Both report tables key rows by time, allowing one row per time value, and every
            // counter defaults to 0. Backticks are needed around like, which is an SQL keyword.
            database.execSQL("CREATE TABLE `daily_report_follow`(`time` INTEGER PRIMARY KEY NOT NULL default 0, `total` INTEGER NOT NULL  default 0, `gain` INTEGER NOT NULL default 0, `lost` INTEGER NOT NULL default 0, `block` INTEGER NOT NULL default 0)");
            database.execSQL("CREATE TABLE `daily_report_media`(`time` INTEGER PRIMARY KEY NOT NULL default 0, `post` INTEGER NOT NULL default 0, `like` INTEGER NOT NULL default 0, `comment` INTEGER NOT NULL default 0, `video_view` INTEGER NOT NULL default 0, `story_view` INTEGER NOT NULL default 0)");
        }
    };

    public abstract MediaDao getInteractDao();

    public abstract LikerDao getDailyReportFollowDao();

    public abstract CommenterDao getDailyReportMediaDao();

    public abstract ImageDao getLikeDao();

    public abstract VideoDao getCommentDao();

    public abstract UserTagDao getStoryViewDao();

    public abstract HashTagDao getVideoViewDao();

    public abstract ViewerDao getPostDao();

    public abstract FollowerDao getBlockDao();

    public abstract FollowingDao getGainDao();

    public abstract Story24hDao getLostDao();

    public abstract LikedDao getProfileDao();

    public abstract BlockActions getMediaDao();

    public abstract FollowerPendingDao getStatDao();

    public abstract NewInteractDao getSettingDao();

    public abstract DailyReportFollowDao getHistoryDao();

    public abstract DailyReportMediaDao getCacheDao();
}
