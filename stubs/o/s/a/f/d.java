// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory (short name o.s.a.f.d).
package o.s.a.f;

public class d implements o.s.a.d.c {
    @Override
    public o.s.a.c a(o.s.a.c.b configuration) {
        return new e(configuration);
    }
}
