// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase (short name o.s.a.b): an open database;
// the only implementation is o.s.a.f.c, which callers cast to.
package o.s.a;

public interface b {
}
