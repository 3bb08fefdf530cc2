// Stand-in for androidx.room.RoomSQLiteQuery (short name o.q.w_2): SQL plus typed bind args
// (no pooling).
package o.q;

import android.database.sqlite.SQLiteProgram;

public class w_2 {
    private final String sql;
    /** Index i holds arg i+1; null binds NULL. */
    private final String[] args;

    private w_2(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    /** acquire. */
    public static w_2 D(String sql, int argCount) {
        return new w_2(sql, argCount);
    }

    /** bindNull (1-based). */
    public void G(int index) {
        args[index - 1] = null;
    }

    /** bindString (1-based); null is rejected as SQLiteProgram.bindString does. */
    public void H(int index, String value) {
        if (value == null) {
            throw new IllegalArgumentException("the bind value at index " + index + " is null");
        }
        args[index - 1] = value;
    }

    /** release: nothing is pooled. */
    public void I() {
    }

    /** getSql. */
    public String a() {
        return sql;
    }

    /** bindTo. */
    public void b(SQLiteProgram program) {
        for (int n = 0; n < args.length; n++) {
            if (args[n] == null) {
                program.bindNull(n + 1);
            } else {
                program.bindString(n + 1, args[n]);
            }
        }
    }
}
