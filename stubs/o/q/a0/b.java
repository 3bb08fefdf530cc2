// Stand-in for androidx.room.util.TableInfo.Column (short name o.q.a0.b): compared by name, type
// affinity, not-null flag and primary key position.
package o.q.a0;

import java.util.Locale;
import java.util.Objects;

public class b {
    public final String name;
    public final String type;
    public final boolean notNull;
    public final int primaryKeyPosition;
    /** SQLite type affinity of type: INTEGER, TEXT, BLOB, REAL or NUMERIC. */
    public final String affinity;

    public b(String name, String type, boolean notNull, int primaryKeyPosition) {
        this.name = name;
        this.type = type;
        this.notNull = notNull;
        this.primaryKeyPosition = primaryKeyPosition;
        this.affinity = affinityOf(type);
    }

    // SQLite's rules (datatype3.html, section 3.1), in order.
    private static String affinityOf(String type) {
        if (type == null) {
            return "BLOB";
        }
        String t = type.toUpperCase(Locale.US);
        if (t.contains("INT")) {
            return "INTEGER";
        }
        if (t.contains("CHAR") || t.contains("CLOB") || t.contains("TEXT")) {
            return "TEXT";
        }
        if (t.contains("BLOB") || t.isEmpty()) {
            return "BLOB";
        }
        if (t.contains("REAL") || t.contains("FLOA") || t.contains("DOUB")) {
            return "REAL";
        }
        return "NUMERIC";
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof b)) {
            return false;
        }
        b column = (b) other;
        return name.equals(column.name) && affinity.equals(column.affinity)
                && notNull == column.notNull && primaryKeyPosition == column.primaryKeyPosition;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, affinity, notNull, primaryKeyPosition);
    }

    @Override
    public String toString() {
        return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity
                + "', notNull=" + notNull + ", primaryKeyPosition=" + primaryKeyPosition + "}";
    }
}
