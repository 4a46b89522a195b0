/*
 * Keeps one process-wide Room database for follower changes. Either getter builds it on the first
 * call and returns that same object on every later call, so the username only matters until
 * releaseDatabase clears the field. The username comes from the argument or, when that is null,
 * from the value UserDataRoomDB.getDatabase last stored in Hawk. A schema change with no migration
 * drops and recreates the tables.
 */
package com.talmetec.followers.database;

import android.app.Application;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.orhanobut.hawk.Hawk;

import unnamed.FollowerCacheDao;
import unnamed.GainFollowerDao;
import unnamed.LostFollowerDao;
import unnamed.FollowActions;
import unnamed.UserBlockMeDao;
import unnamed.YouUnFollowedDao;

public abstract class DynamicsRoomDB extends RoomDatabase {
    private static DynamicsRoomDB instance;

    public static DynamicsRoomDB getDatabase(Application context, String username) {
        // A null argument falls back to the stored account; if none was stored either, the
        // concatenation below yields the file name "null1".
        if (username == null) {
            username = Hawk.get("username_user_current");
        }
        // The check and the build share one class lock, so two threads racing on first use still
        // end up with a single instance.
        synchronized (DynamicsRoomDB.class) {
            if (instance == null) {
                Log.d("UserRoomDB", "databaseName");
                // One database file per account: the username followed by "1"
                instance = Room.databaseBuilder(context.getApplicationContext(),
                                DynamicsRoomDB.class,
                                username+"1")

                        .addCallback(new RoomDatabase.Callback() {
                            // Runs only when the file is first created, not on every open, and
                            // logs where the file lives.
                            public void onCreate(SupportSQLiteDatabase db) {
                                super.onCreate(db);
                                Log.d("UserRoomDB=", db.getPath());
                            }
                        })
                        .fallbackToDestructiveMigration()
                        .build();
            }
        }
        return instance;
    }

    /**
     * Performs the same lazy build as getDatabase, but always takes the name from Hawk. If
     * getDatabase already ran, its instance is returned, whatever account it was built for.
     */
    public static DynamicsRoomDB getCurrentDatabase(Application context) {
        Log.d("UserRoomDB", "get");
        synchronized (DynamicsRoomDB.class) {
            if (instance == null) {
                instance = Room.databaseBuilder(context.getApplicationContext(),
                                DynamicsRoomDB.class,
                                Hawk.get("username_user_current") + "1")

                        .addCallback(new RoomDatabase.Callback() {
                            public void onCreate(SupportSQLiteDatabase db) {
                                super.onCreate(db);
                            }
                        })
                        .fallbackToDestructiveMigration()
                        .build();
            }
        }
        return instance;
    }

    /**
     * Only drops the static reference. The next getter call builds a new instance from the
     * username current at that time.
     */
    public static void releaseDatabase() {
        instance = null;
    }

    public abstract FollowerCacheDao getFollowerCacheDao();

    public abstract GainFollowerDao getNewFollowerDao();

    public abstract LostFollowerDao getUnFollowerDao();

    public abstract UserBlockMeDao getUserBlockMeDao();

    public abstract YouUnFollowedDao getYouUnFollowedDao();

    public abstract FollowActions getFollowDataTimeDao();

}
