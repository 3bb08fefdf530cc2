// Stand-in for androidx.room.SharedSQLiteStatement (short name o.q.y): one cached compiled
// statement, handed out to one user at a time; concurrent users get a fresh one.
package o.q;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class y {
    /** Lock: true while the cached statement c is handed out. */
    public final AtomicBoolean a_3 = new AtomicBoolean(false);
    /** Cached statement, compiled on first acquire. */
    public volatile o.s.a.f.i c;

    private final r_2 database;

    public y(r_2 database) {
        this.database = database;
    }

    /** createQuery. */
    public abstract String b();

    /** acquire. */
    public o.s.a.f.i a() {
        if (a_3.compareAndSet(false, true)) {
            if (c == null) {
                c = database.d(b());
            }
            return c;
        }
        return database.d(b());
    }

    /** release. */
    public void c(o.s.a.f.i stmt) {
        if (stmt == c) {
            a_3.set(false);
        }
    }
}
