// Stand-in for androidx.room.EntityInsertionAdapter (short name o.q.b): binds an entity to the
// shared insert statement and runs it.
package o.q;

public abstract class b extends y {
    public b(r_2 database) {
        super(database);
    }

    /** bind. */
    public abstract void d(o.s.a.f.i stmt, Object entity);

    /** insert. */
    public final void e(Object entity) {
        o.s.a.f.i stmt = a();
        try {
            d(stmt, entity);
            stmt.a();
        } finally {
            c(stmt);
        }
    }
}
