// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteStatement: wraps a compiled
// SQLiteStatement; callers bind through the field mDelegate.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteStatement;

public class FrameworkSQLiteStatement {
    public final SQLiteStatement mDelegate;

    public FrameworkSQLiteStatement(SQLiteStatement statement) {
        this.mDelegate = statement;
    }

    /** Row id of the inserted row, or -1. */
    public long executeInsert() {
        return mDelegate.executeInsert();
    }

    /** Number of rows changed. */
    public int executeUpdateDelete() {
        return mDelegate.executeUpdateDelete();
    }
}
