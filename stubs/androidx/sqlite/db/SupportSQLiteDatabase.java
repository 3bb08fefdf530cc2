// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase: an open database; the only
// implementation is FrameworkSQLiteDatabase, which callers cast to.
package androidx.sqlite.db;

public interface SupportSQLiteDatabase {
}
