// Stand-in for androidx.room.InvalidationTracker (short name o.q.j): only remembers the tables and
// the opened database; no change tracking.
package o.q;

import java.util.Map;
import java.util.Set;

public class j {
    /** Trigger types Room would install. */
    public static final String[] k = {"UPDATE", "DELETE", "INSERT"};

    public final r_2 a;
    public final String[] b;
    /** Set by r_2.i when the database opens. */
    public volatile o.s.a.b c;

    public j(r_2 database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables,
            String... tableNames) {
        this.a = database;
        this.b = tableNames;
    }

    /** internalInit. */
    public void a(o.s.a.b db) {
        this.c = db;
    }
}
