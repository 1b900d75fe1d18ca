/*
 * Declares the Room database that serves RandomDao and keeps one process-wide instance, built
 * lazily under double-checked locking. clearAllTables deletes the rows of its three tables in a
 * single transaction and then shrinks the file.
 */
package com.dranevex.randomvideocall.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import data.RandomDao

/**
 * Room finds RandomDatabase_Impl beside this class by its name.
 */
abstract class RandomDatabase : RoomDatabase() {
    abstract fun getDao(): RandomDao

    /** Empties the three tables in one transaction, as Room's generated code does. */
    override fun clearAllTables() {
        // Fails on the main thread, because the deletes and VACUUM block on disk.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `random_video`")
            db.execSQL("DELETE FROM `random_room`")
            db.execSQL("DELETE FROM `random_chat_room`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // After the transaction ends, a full WAL checkpoint copies the log into the main file.
            // Then VACUUM, which cannot run inside a transaction, compacts it.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    companion object {
        /**
         * Volatile makes an instance written by one thread visible to threads reading it outside
         * the lock.
         */
        @Volatile
        private var instance: RandomDatabase? = null

        /** The one app-wide database, built on first use. */
        @JvmStatic
        fun getInstance(context: Context): RandomDatabase = instance ?: synchronized(this) {
            // The second check inside the lock stops two threads that both saw null from building
            // two databases. applicationContext keeps no activity alive.
            instance ?: Room.databaseBuilder(context.applicationContext, RandomDatabase::class.java,
                "random_database").build().also { instance = it }
        }
    }
}
