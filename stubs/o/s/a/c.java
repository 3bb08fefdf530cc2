// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper (short name o.s.a.c): opens the database
// file lazily. Nested a = Callback, b = Configuration; c = Factory is inherited from o.s.a.d.
package o.s.a;

import android.content.Context;

public interface c extends d {
    /** getWritableDatabase: opens (creating/upgrading) the file on first call. */
    o.s.a.b a();

    // Stand-in for SupportSQLiteOpenHelper.Callback.
    abstract class a {
        /** Schema version. */
        public final int a;

        public a(int version) {
            this.a = version;
        }

        /** onCreate. */
        public abstract void b(o.s.a.b db);

        /** onUpgrade. */
        public abstract void c(o.s.a.b db, int oldVersion, int newVersion);

        /** onDowngrade. */
        public abstract void d(o.s.a.b db, int oldVersion, int newVersion);

        /** onOpen. */
        public abstract void e(o.s.a.b db);
    }

    // Stand-in for SupportSQLiteOpenHelper.Configuration.
    final class b {
        public final Context a;
        /** Database name; null means in-memory. */
        public final String b;
        public final o.s.a.c.a c;
        public final boolean d;

        public b(Context context, String name, o.s.a.c.a callback, boolean useNoBackupDirectory) {
            this.a = context;
            this.b = name;
            this.c = callback;
            this.d = useNoBackupDirectory;
        }
    }
}
