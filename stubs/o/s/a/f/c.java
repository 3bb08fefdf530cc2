// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteDatabase (short name o.s.a.f.c):
// wraps the android.database.sqlite database.
package o.s.a.f;

import android.database.sqlite.SQLiteDatabase;

public class c implements o.s.a.b {
    public final SQLiteDatabase e;

    public c(SQLiteDatabase db) {
        this.e = db;
    }
}
