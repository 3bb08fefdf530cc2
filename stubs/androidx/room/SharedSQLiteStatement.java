// Stand-in for androidx.room.SharedSQLiteStatement: one cached compiled statement, handed out to
// one user at a time; concurrent users get a fresh one.
package androidx.room;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSQLiteStatement {
    /** True while the cached statement mStmt is handed out. */
    public final AtomicBoolean mLock = new AtomicBoolean(false);
    /** Compiled on first acquire. */
    public volatile FrameworkSQLiteStatement mStmt;

    private final RoomDatabase database;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public FrameworkSQLiteStatement acquire() {
        if (mLock.compareAndSet(false, true)) {
            if (mStmt == null) {
                mStmt = database.compileStatement(createQuery());
            }
            return mStmt;
        }
        return database.compileStatement(createQuery());
    }

    public void release(FrameworkSQLiteStatement stmt) {
        if (stmt == mStmt) {
            mLock.set(false);
        }
    }
}
