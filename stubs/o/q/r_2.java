// Stand-in for androidx.room.RoomDatabase (short name o.q.r_2): owns the open helper, runs
// transactions, queries and statement compilation on its writable database.
package o.q;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.os.Looper;

import java.util.List;

public abstract class r_2 {
    /** The opened database; set by the generated delegate's onOpen. */
    public volatile o.s.a.b a_3;
    /** Callbacks from the configuration, may be null. */
    public List<b> g_2;

    private volatile o.s.a.c openHelper;
    private boolean allowMainThreadQueries;

    /** createOpenHelper. */
    public abstract o.s.a.c f(o.q.a configuration);

    /** createInvalidationTracker. */
    public abstract j e();

    /** init: builds the open helper; the file is opened on first use. */
    public void h(o.q.a configuration) {
        g_2 = configuration.e;
        allowMainThreadQueries = configuration.d;
        openHelper = f(configuration);
    }

    /** internalInitInvalidationTracker: nothing to track. */
    public void i(o.s.a.b db) {
    }

    /** beginTransaction. */
    public void c() {
        assertNotMainThread();
        writable().beginTransaction();
    }

    /** setTransactionSuccessful. */
    public void l() {
        writable().setTransactionSuccessful();
    }

    /** endTransaction. */
    public void g() {
        writable().endTransaction();
    }

    /** compileStatement, used by o.q.y. */
    public o.s.a.f.i d(String sql) {
        assertNotMainThread();
        return new o.s.a.f.i(writable().compileStatement(sql));
    }

    /** query: runs the SQL with its typed bound args (null args bind NULL). */
    public Cursor k(w_2 query, CancellationSignal signal) {
        assertNotMainThread();
        // The driver builds the SQLiteQuery; the factory binds the args before the cursor runs it.
        SQLiteDatabase.CursorFactory factory = (db, driver, editTable, program) -> {
            query.b(program);
            return new SQLiteCursor(driver, editTable, program);
        };
        return signal == null
                ? writable().rawQueryWithFactory(factory, query.a(), null, null)
                : writable().rawQueryWithFactory(factory, query.a(), null, null, signal);
    }

    private SQLiteDatabase writable() {
        return ((o.s.a.f.c) openHelper.a()).e;
    }

    private void assertNotMainThread() {
        Looper main = Looper.getMainLooper();
        if (!allowMainThreadQueries && main != null && main.getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may"
                    + " potentially lock the UI for a long period of time.");
        }
    }

    // Stand-in for RoomDatabase.Callback.
    public abstract static class b {
        /** onOpen. */
        public void a(o.s.a.b db) {
        }
    }
}
