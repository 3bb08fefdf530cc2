// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper (short name o.s.a.f.e):
// an android SQLiteOpenHelper whose lifecycle calls go to the o.s.a.c.a callback.
package o.s.a.f;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

// Note: inside this class the simple names a, b, c mean the inherited o.s.a.c member types,
// hence the fully qualified names.
public class e implements o.s.a.c {
    private final SQLiteOpenHelper helper;
    private o.s.a.f.c wrapper;

    public e(o.s.a.c.b configuration) {
        final o.s.a.c.a callback = configuration.c;
        String name = configuration.b;
        if (configuration.d && name != null) {
            // An absolute path makes Context.getDatabasePath use it as is.
            name = new File(configuration.a.getNoBackupFilesDir(), name).getAbsolutePath();
        }
        helper = new SQLiteOpenHelper(configuration.a, name, null, callback.a) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.b(wrap(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.c(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.d(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.e(wrap(db));
            }
        };
    }

    private synchronized o.s.a.f.c wrap(SQLiteDatabase db) {
        if (wrapper == null || wrapper.e != db) {
            wrapper = new o.s.a.f.c(db);
        }
        return wrapper;
    }

    @Override
    public o.s.a.b a() {
        return wrap(helper.getWritableDatabase());
    }
}
