// Stand-in for androidx.room.InvalidationTracker: no change tracking.
package androidx.room;

import java.util.Map;
import java.util.Set;

public class InvalidationTracker {
    /** Trigger types Room would install. */
    public static final String[] TRIGGERS = {"UPDATE", "DELETE", "INSERT"};

    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTables,
            Map<String, Set<String>> viewTables, String... tableNames) {
    }
}
