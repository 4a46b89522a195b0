/*
 * Keeps one process-wide Room database in a file with a fixed name. It is built lazily under a
 * class lock and then returned on every call, with UserDao as its only DAO. A schema change with
 * no migration drops and recreates its tables.
 */
package com.talmetec.followers.database;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import unnamed.UserDao;

public abstract class UserRoomDB extends RoomDatabase {
    private static UserRoomDB instance;

    /**
     * Unlike the per-account databases, this class has no release method, so the first instance
     * built stays for the life of the process.
     */
    public static UserRoomDB getDatabase(Application application) {
        synchronized (UserRoomDB.class) {
            if (instance == null) {
                instance = Room.databaseBuilder(
                                application.getApplicationContext(),
                                UserRoomDB.class,
                                "user-list-instagram")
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
    public abstract UserDao getUserDao();

}
