/*
 * Room database holding the per-app daily rows, reached only through getInstance. The @Volatile
 * field and the synchronized double check build and initialise a single AppDatabase_Impl on the
 * file social_x_database, shared by all callers.
 */
package io.dalberia.RedGReduceGaming.database

import app.spent.dao.AppWiseSpentDao
import io.dalberia.RedGReduceGaming.RedGApplication
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

abstract class AppDatabase : RoomDatabase() {

    abstract fun appWiseSpentDao(): AppWiseSpentDao

    companion object companion {
        @Volatile
        private var instance: AppDatabase? = null

        // The callers query on the main thread, so main-thread queries are allowed.
        @JvmStatic
        fun getInstance(): AppDatabase = instance ?: synchronized(this) {
            // This second check inside the lock stops a thread that waited on the lock from
            // building another instance.
            instance ?: AppDatabase_Impl().also {
                it.init(DatabaseConfiguration(RedGApplication.getAppContext(), "social_x_database", FrameworkSQLiteOpenHelperFactory(), true))
                instance = it
            }
        }
    }
}
