// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteDatabase: wraps the
// android.database.sqlite database.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {
    /**
     * Public here; the library keeps this delegate private.
     */
    public final SQLiteDatabase mDelegate;

    public FrameworkSQLiteDatabase(SQLiteDatabase db) {
        this.mDelegate = db;
    }
}
