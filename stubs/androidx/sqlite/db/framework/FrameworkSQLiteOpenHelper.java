// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper: an android SQLiteOpenHelper
// whose lifecycle calls go to the SupportSQLiteOpenHelper.Callback.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;

public class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper {
    private final SQLiteOpenHelper helper;
    private FrameworkSQLiteDatabase wrapper;

    public FrameworkSQLiteOpenHelper(Configuration configuration) {
        final Callback callback = configuration.callback;
        String name = configuration.name;
        if (configuration.useNoBackupDirectory && name != null) {
            // An absolute path makes Context.getDatabasePath use it as is.
            name = new File(configuration.context.getNoBackupFilesDir(), name).getAbsolutePath();
        }
        // No error handler is passed, so the framework's default handles corruption; the library
        // routes corruption to the callback.
        helper = new SQLiteOpenHelper(configuration.context, name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onDowngrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(wrap(db));
            }
        };
    }

    private synchronized FrameworkSQLiteDatabase wrap(SQLiteDatabase db) {
        if (wrapper == null || wrapper.mDelegate != db) {
            wrapper = new FrameworkSQLiteDatabase(db);
        }
        return wrapper;
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return wrap(helper.getWritableDatabase());
    }
}
