// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteStatement (short name o.s.a.f.i):
// wraps a compiled SQLiteStatement; callers bind through the field e.
package o.s.a.f;

import android.database.sqlite.SQLiteStatement;

public class i {
    public final SQLiteStatement e;

    public i(SQLiteStatement statement) {
        this.e = statement;
    }

    /** executeInsert: row id of the inserted row, or -1. */
    public long a() {
        return e.executeInsert();
    }

    /** executeUpdateDelete: number of rows changed. */
    public int b() {
        return e.executeUpdateDelete();
    }
}
