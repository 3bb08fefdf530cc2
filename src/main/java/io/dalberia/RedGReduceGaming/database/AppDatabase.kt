package io.dalberia.RedGReduceGaming.database

import app.spent.dao.AppWiseSpentDao
import io.dalberia.RedGReduceGaming.RedGApplication
import o.q.a
import o.q.r_2
import o.s.a.f.d

abstract class AppDatabase : r_2() {

    abstract fun appWiseSpentDao(): AppWiseSpentDao

    companion object companion {
        @Volatile
        private var instance: AppDatabase? = null

        // The callers query on the main thread, so main-thread queries are allowed.
        @JvmStatic
        fun getInstance(): AppDatabase = instance ?: synchronized(this) {
            instance ?: AppDatabase_Impl().also {
                it.h(a(RedGApplication.getAppContext(), "social_x_database", d(), true))
                instance = it
            }
        }
    }
}
