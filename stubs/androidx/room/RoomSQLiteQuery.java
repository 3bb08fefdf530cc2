// Stand-in for androidx.room.RoomSQLiteQuery: SQL plus typed bind args (no pooling).
package androidx.room;

import android.database.sqlite.SQLiteProgram;

public class RoomSQLiteQuery {
    private final String sql;
    /** Index i holds arg i+1; null binds NULL. */
    private final String[] args;

    private RoomSQLiteQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        return new RoomSQLiteQuery(sql, argCount);
    }

    /** 1-based. */
    public void bindNull(int index) {
        args[index - 1] = null;
    }

    /** 1-based; null is rejected as SQLiteProgram.bindString does. */
    public void bindString(int index, String value) {
        if (value == null) {
            throw new IllegalArgumentException("the bind value at index " + index + " is null");
        }
        args[index - 1] = value;
    }

    /** Nothing is pooled. */
    public void release() {
    }

    public String getSql() {
        return sql;
    }

    public void bindTo(SQLiteProgram program) {
        for (int n = 0; n < args.length; n++) {
            if (args[n] == null) {
                program.bindNull(n + 1);
            } else {
                program.bindString(n + 1, args[n]);
            }
        }
    }
}
