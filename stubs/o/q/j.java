// Stand-in for androidx.room.InvalidationTracker (short name o.q.j): no change tracking.
package o.q;

import java.util.Map;
import java.util.Set;

public class j {
    /** Trigger types Room would install. */
    public static final String[] k = {"UPDATE", "DELETE", "INSERT"};

    public j(r_2 database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables,
            String... tableNames) {
    }
}
