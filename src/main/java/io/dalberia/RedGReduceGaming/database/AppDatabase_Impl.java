/*
 * Opens and checks the SQLite database that holds the two spending tables, and hands out the
 * single DAO for it. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops, opens
 * and validates the tables at schema version 3, then passes it to the configured open helper
 * factory. onOpen stores the opened database handle that the invalidation tracker and callbacks
 * use. createInvalidationTracker registers both table names so changes to them are tracked.
 * appWiseSpentDao creates one DAO per database instance on first use, with double-checked locking
 * on a volatile field.
 */
package io.dalberia.RedGReduceGaming.database;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import app.spent.dao.AppWiseSpentDao;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Set once by appWiseSpentDao; volatile so the unlocked read there sees a DAO that another
     * thread fully built inside the lock.
     */
    public volatile AppWiseSpentDao spendDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's argument 3 is the schema version; the first string after the delegate
        // equals the hash that createAllTables writes into room_master_table, so a database
        // created here passes the identity check.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            // Creates both tables and records the schema identity hash.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The cast requires the helper factory to supply a FrameworkSQLiteDatabase; any
                // other implementation makes this throw ClassCastException.
                FrameworkSQLiteDatabase frameworkDb = (FrameworkSQLiteDatabase) db;
                // IF NOT EXISTS makes a rerun harmless. Column names and types here must match the
                // expected maps in validateMigration, or every open fails validation.
                frameworkDb.mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `social_x_total_spent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` TEXT, `total_spent` INTEGER, `daily_limit` INTEGER)");
                frameworkDb.mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `social_x_app_wise_spent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` TEXT, `app_total_spent` INTEGER, `app_daily_limit` INTEGER, `app_package_name` TEXT, `delete_request` INTEGER)");
                // INSERT OR REPLACE on the fixed id keeps a single master row, so running this
                // again overwrites the hash instead of failing on the primary key.
                frameworkDb.mDelegate.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                frameworkDb.mDelegate.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"15e8fbf362e9f76d8a88479e2f9172f7\")");
            }

            // Drops both tables.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                ((FrameworkSQLiteDatabase) db).mDelegate.execSQL("DROP TABLE IF EXISTS `social_x_total_spent`");
                ((FrameworkSQLiteDatabase) db).mDelegate.execSQL("DROP TABLE IF EXISTS `social_x_app_wise_spent`");
            }

            // Runs on create: callbacks have no create work, but each one must be present.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    // The loop only tests each entry, so a callbacks list with a null entry throws
                    // NullPointerException while the database is created.
                    for (int i = 0, size = callbacks.size(); i < size; i++) {
                        if (AppDatabase_Impl.this.mCallbacks.get(i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            // Runs on open: stores the database, starts invalidation tracking and notifies callbacks.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stored before internalInitInvalidationTracker(db) and the callbacks run, so they can rely on it being set.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (int i = 0, size = callbacks.size(); i < size; i++) {
                        // Callbacks run in list order and each gets the same handle that was just
                        // stored.
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Checks that the existing tables match the expected schema.
            @Override
            public void validateMigration(SupportSQLiteDatabase db) {
                // Each Column takes name, type, a not-null flag and a primary key position; id is
                // position 1 and every other column is 0, and no column is marked not-null.
                HashMap<String, TableInfo.Column> totalSpentColumns = new HashMap<>(4);
                totalSpentColumns.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                totalSpentColumns.put("date", new TableInfo.Column("date", "TEXT", false, 0));
                totalSpentColumns.put("total_spent", new TableInfo.Column("total_spent", "INTEGER", false, 0));
                totalSpentColumns.put("daily_limit", new TableInfo.Column("daily_limit", "INTEGER", false, 0));
                TableInfo totalSpentExpected = new TableInfo("social_x_total_spent", totalSpentColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo totalSpentFound = TableInfo.read(db, "social_x_total_spent");
                // equals compares the whole table description, so an extra or missing column, a
                // changed type, or any foreign key or index on the table fails this check. For
                // example, a table missing total_spent throws, and the message prints both
                // descriptions.
                if (!totalSpentExpected.equals(totalSpentFound)) {
                    throw new IllegalStateException("Migration didn't properly handle social_x_total_spent(io.dalberia.RedGReduceGaming.database.entities.TotalSpent).\n Expected:\n" + totalSpentExpected + "\n Found:\n" + totalSpentFound);
                }
                // The same check for the second table, whose six columns must match the second
                // CREATE TABLE statement.
                HashMap<String, TableInfo.Column> appWiseColumns = new HashMap<>(6);
                appWiseColumns.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                appWiseColumns.put("date", new TableInfo.Column("date", "TEXT", false, 0));
                appWiseColumns.put("app_total_spent", new TableInfo.Column("app_total_spent", "INTEGER", false, 0));
                appWiseColumns.put("app_daily_limit", new TableInfo.Column("app_daily_limit", "INTEGER", false, 0));
                appWiseColumns.put("app_package_name", new TableInfo.Column("app_package_name", "TEXT", false, 0));
                appWiseColumns.put("delete_request", new TableInfo.Column("delete_request", "INTEGER", false, 0));
                TableInfo appWiseExpected = new TableInfo("social_x_app_wise_spent", appWiseColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo appWiseFound = TableInfo.read(db, "social_x_app_wise_spent");
                if (!appWiseExpected.equals(appWiseFound)) {
                    throw new IllegalStateException("Migration didn't properly handle social_x_app_wise_spent(io.dalberia.RedGReduceGaming.database.entities.AppWiseSpent).\n Expected:\n" + appWiseExpected + "\n Found:\n" + appWiseFound);
                }
            }
        }, "15e8fbf362e9f76d8a88479e2f9172f7", "884d8f2bbb1a8fe34cd029415f647bf0");
        Context context = configuration.context;
        String name = configuration.name;
        // The check runs before the factory call, so a missing context fails here instead of
        // inside the helper.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false);
        // The configured factory builds the actual helper; the delegate methods above run when
        // that helper first opens or creates the database file.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Reads a static field of the tracker class; the value is not used.
        Object unused = InvalidationTracker.TRIGGERS;
        // Both maps are empty, so no table is mapped to a shadow table and no view to the tables
        // behind it.
        HashMap<String, String> shadowTables = new HashMap<>();
        Map<String, Set<String>> viewTables = Collections.emptyMap();
        // These names must match the CREATE TABLE statements, because only these tables are
        // tracked for changes.
        return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"social_x_total_spent", "social_x_app_wise_spent"});
    }

    @Override
    public AppWiseSpentDao appWiseSpentDao() {
        AppWiseSpentDao dao;
        // Fast path without the lock once the DAO exists.
        if (this.spendDao != null) {
            return this.spendDao;
        }
        synchronized (this) {
            // The check is repeated under the lock so that two threads that both saw null at the
            // first check still create only one DAO.
            if (this.spendDao == null) {
                this.spendDao = new AppWiseSpentDao(this);
            }
            // Read inside the lock so the returned value is the one this block set or found.
            dao = this.spendDao;
        }
        return dao;
    }
}
