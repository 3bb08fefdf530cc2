// Stand-in for androidx.room.RoomDatabase: owns the open helper, runs transactions, queries and
// statement compilation on its writable database.
package androidx.room;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import java.util.List;

public abstract class RoomDatabase {
    /** The opened database; set by the generated delegate's onOpen. */
    public volatile SupportSQLiteDatabase mDatabase;
    /** Callbacks from the configuration, may be null. */
    public List<Callback> mCallbacks;

    private volatile SupportSQLiteOpenHelper openHelper;
    private boolean allowMainThreadQueries;

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    public abstract InvalidationTracker createInvalidationTracker();

    /** Builds the open helper; the file is opened on first use. */
    public void init(DatabaseConfiguration configuration) {
        mCallbacks = configuration.callbacks;
        allowMainThreadQueries = configuration.allowMainThreadQueries;
        openHelper = createOpenHelper(configuration);
    }

    /** Nothing to track. */
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
    }

    public void beginTransaction() {
        assertNotMainThread();
        writable().beginTransaction();
    }

    public void setTransactionSuccessful() {
        writable().setTransactionSuccessful();
    }

    public void endTransaction() {
        writable().endTransaction();
    }

    /** Used by SharedSQLiteStatement. */
    public FrameworkSQLiteStatement compileStatement(String sql) {
        assertNotMainThread();
        return new FrameworkSQLiteStatement(writable().compileStatement(sql));
    }

    /** Runs the SQL with its typed bound args (null args bind NULL). */
    public Cursor query(RoomSQLiteQuery query, CancellationSignal signal) {
        assertNotMainThread();
        // The driver builds the SQLiteQuery; the factory binds the args before the cursor runs it.
        SQLiteDatabase.CursorFactory factory = (db, driver, editTable, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, editTable, program);
        };
        return signal == null
                ? writable().rawQueryWithFactory(factory, query.getSql(), null, null)
                : writable().rawQueryWithFactory(factory, query.getSql(), null, null, signal);
    }

    private SQLiteDatabase writable() {
        return ((FrameworkSQLiteDatabase) openHelper.getWritableDatabase()).mDelegate;
    }

    private void assertNotMainThread() {
        Looper main = Looper.getMainLooper();
        if (!allowMainThreadQueries && main != null && main.getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may"
                    + " potentially lock the UI for a long period of time.");
        }
    }

    public abstract static class Callback {
        public void onOpen(SupportSQLiteDatabase db) {
        }
    }
}
