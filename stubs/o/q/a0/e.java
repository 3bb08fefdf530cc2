// Stand-in for androidx.room.util.TableInfo.Index (short name o.q.a0.e): plain value class.
package o.q.a0;

import java.util.List;
import java.util.Objects;

public class e {
    public final String name;
    public final boolean unique;
    public final List<String> columns;

    public e(String name, boolean unique, List<String> columns) {
        this.name = name;
        this.unique = unique;
        this.columns = columns;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof e)) {
            return false;
        }
        e index = (e) other;
        return Objects.equals(name, index.name) && unique == index.unique && Objects.equals(columns, index.columns);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, unique, columns);
    }

    @Override
    public String toString() {
        return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + "}";
    }
}
