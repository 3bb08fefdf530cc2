package io.dalberia.RedGReduceGaming.database;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.spent.dao.AppWiseSpentDao;
import o.q.a0.e;
import o.q.a0.f;
import o.q.j;
import o.q.r_2;
import o.q.u_2;

/**
 * Database implementation for the two spending tables, with one lazily created DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked read in appWiseSpentDao sees a fully built DAO published by
     * another thread.
     */
    public volatile AppWiseSpentDao spendDao;

    @Override
    public o.s.a.c f(o.q.a configuration) {
        u_2 openHelper = new u_2(configuration, new u_2.a(3) {
            // Creates both tables and records the schema identity hash.
            @Override
            public void a(o.s.a.b db) {
                o.s.a.f.c frameworkDb = (o.s.a.f.c) db;
                // IF NOT EXISTS makes a rerun harmless. Column names and types here must match the
                // expected maps in h, or every open fails validation.
                frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `social_x_total_spent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` TEXT, `total_spent` INTEGER, `daily_limit` INTEGER)");
                frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `social_x_app_wise_spent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` TEXT, `app_total_spent` INTEGER, `app_daily_limit` INTEGER, `app_package_name` TEXT, `delete_request` INTEGER)");
                frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one row for this id. The hash must equal the first
                // string passed after the callback object below.
                frameworkDb.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"15e8fbf362e9f76d8a88479e2f9172f7\")");
            }

            // Drops both tables.
            @Override
            public void b(o.s.a.b db) {
                ((o.s.a.f.c) db).e.execSQL("DROP TABLE IF EXISTS `social_x_total_spent`");
                ((o.s.a.f.c) db).e.execSQL("DROP TABLE IF EXISTS `social_x_app_wise_spent`");
            }

            // Runs on create: callbacks have no create work, but each one must be present.
            @Override
            public void c(o.s.a.b db) {
                List<r_2.b> callbacks = AppDatabase_Impl.this.g_2;
                if (callbacks != null) {
                    for (int i = 0, size = callbacks.size(); i < size; i++) {
                        // A null callback entry stops creation with a NullPointerException.
                        if (AppDatabase_Impl.this.g_2.get(i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            // Runs on open: stores the database, starts invalidation tracking and notifies callbacks.
            @Override
            public void d(o.s.a.b db) {
                // Stored before i(db) and the callbacks run, so they can rely on it being set.
                AppDatabase_Impl.this.a_3 = db;
                AppDatabase_Impl.this.i(db);
                List<r_2.b> callbacks = AppDatabase_Impl.this.g_2;
                if (callbacks != null) {
                    for (int i = 0, size = callbacks.size(); i < size; i++) {
                        AppDatabase_Impl.this.g_2.get(i).a(db);
                    }
                }
            }

            // Checks that the existing tables match the expected schema.
            @Override
            public void h(o.s.a.b db) {
                // The capacity matches the four columns, so filling the map never resizes it.
                HashMap<String, o.q.a0.b> hashMap = new HashMap<>(4);
                hashMap.put("id", new o.q.a0.b("id", "INTEGER", false, 1));
                hashMap.put("date", new o.q.a0.b("date", "TEXT", false, 0));
                hashMap.put("total_spent", new o.q.a0.b("total_spent", "INTEGER", false, 0));
                hashMap.put("daily_limit", new o.q.a0.b("daily_limit", "INTEGER", false, 0));
                f totalSpentExpected = new f("social_x_total_spent", hashMap, new HashSet<o.q.a0.c>(0), new HashSet<e>(0));
                f totalSpentFound = f.a(db, "social_x_total_spent");
                // Any difference stops the open. The message includes both descriptions for
                // diagnosis.
                if (!totalSpentExpected.equals(totalSpentFound)) {
                    throw new IllegalStateException("Migration didn't properly handle social_x_total_spent(io.dalberia.RedGReduceGaming.database.entities.TotalSpent).\n Expected:\n" + totalSpentExpected + "\n Found:\n" + totalSpentFound);
                }
                HashMap<String, o.q.a0.b> hashMap2 = new HashMap<>(6);
                hashMap2.put("id", new o.q.a0.b("id", "INTEGER", false, 1));
                hashMap2.put("date", new o.q.a0.b("date", "TEXT", false, 0));
                hashMap2.put("app_total_spent", new o.q.a0.b("app_total_spent", "INTEGER", false, 0));
                hashMap2.put("app_daily_limit", new o.q.a0.b("app_daily_limit", "INTEGER", false, 0));
                hashMap2.put("app_package_name", new o.q.a0.b("app_package_name", "TEXT", false, 0));
                hashMap2.put("delete_request", new o.q.a0.b("delete_request", "INTEGER", false, 0));
                f appWiseExpected = new f("social_x_app_wise_spent", hashMap2, new HashSet<o.q.a0.c>(0), new HashSet<e>(0));
                f appWiseFound = f.a(db, "social_x_app_wise_spent");
                if (!appWiseExpected.equals(appWiseFound)) {
                    throw new IllegalStateException("Migration didn't properly handle social_x_app_wise_spent(io.dalberia.RedGReduceGaming.database.entities.AppWiseSpent).\n Expected:\n" + appWiseExpected + "\n Found:\n" + appWiseFound);
                }
            }
        }, "15e8fbf362e9f76d8a88479e2f9172f7", "884d8f2bbb1a8fe34cd029415f647bf0");
        Context context = configuration.b;
        String name = configuration.c;
        // Rejected here, after the helper callbacks are built but before the helper factory is
        // called.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        o.s.a.c.b helperConfiguration = new o.s.a.c.b(context, name, openHelper, false);
        return configuration.a.a(helperConfiguration);
    }

    @Override
    public j e() {
        // Reads a static field of the tracker class; the value is not used.
        Object unused = j.k;
        HashMap<String, String> hashMap = new HashMap<>();
        Map<String, Set<String>> viewTables = Collections.emptyMap();
        // Must list exactly the tables created above. There are no views, so the view map is
        // empty.
        return new j(this, hashMap, viewTables, new String[]{"social_x_total_spent", "social_x_app_wise_spent"});
    }

    @Override
    public AppWiseSpentDao appWiseSpentDao() {
        AppWiseSpentDao dao;
        // Fast path without locking once the DAO exists.
        if (this.spendDao != null) {
            return this.spendDao;
        }
        synchronized (this) {
            // Checked again under the lock so two racing threads create only one DAO.
            if (this.spendDao == null) {
                this.spendDao = new AppWiseSpentDao(this);
            }
            dao = this.spendDao;
        }
        return dao;
    }
}
