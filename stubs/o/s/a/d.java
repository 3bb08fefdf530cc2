// Stand-in for the home of androidx.sqlite.db.SupportSQLiteOpenHelper.Factory (short name o.s.a.d,
// no own counterpart): o.s.a.c inherits Factory from here so that it is reachable as o.s.a.c.c,
// since Java forbids declaring a member type with the same name as its enclosing type.
package o.s.a;

public interface d {
    // Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper.Factory (short name o.s.a.c.c).
    interface c {
        o.s.a.c a(o.s.a.c.b configuration);
    }
}
