// Stand-in for androidx.room.RoomOpenHelper (short name o.q.u_2): open-helper callback that creates
// the schema, checks the identity hash and validates the tables through the generated delegate.
package o.q;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class u_2 extends o.s.a.c.a {
    private final a delegate;
    private final String identityHash;
    private final String legacyHash;

    // The configuration is only needed for migrations, which this app has none of.
    public u_2(o.q.a configuration, a delegate, String identityHash, String legacyHash) {
        super(delegate.a);
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    /** onCreate. */
    @Override
    public void b(o.s.a.b db) {
        delegate.a(db);
        writeIdentity(db);
        delegate.c(db);
    }

    /** onUpgrade: no migrations exist, so the schema is dropped and recreated. */
    @Override
    public void c(o.s.a.b db, int oldVersion, int newVersion) {
        delegate.b(db);
        delegate.a(db);
        writeIdentity(db);
    }

    /** onDowngrade: same as onUpgrade. */
    @Override
    public void d(o.s.a.b db, int oldVersion, int newVersion) {
        c(db, oldVersion, newVersion);
    }

    /** onOpen. */
    @Override
    public void e(o.s.a.b db) {
        checkIdentity(db);
        delegate.h(db);
        delegate.d(db);
    }

    private void checkIdentity(o.s.a.b db) {
        SQLiteDatabase sql = ((o.s.a.f.c) db).e;
        boolean hasMasterTable;
        try (Cursor cursor = sql.rawQuery(
                "SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'", null)) {
            hasMasterTable = cursor.moveToFirst();
        }
        if (!hasMasterTable) {
            writeIdentity(db);
            return;
        }
        String found = null;
        try (Cursor cursor = sql.rawQuery(
                "SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", null)) {
            if (cursor.moveToFirst()) {
                found = cursor.getString(0);
            }
        }
        if (!identityHash.equals(found) && !legacyHash.equals(found)) {
            throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've"
                    + " changed schema but forgot to update the version number. You can simply fix this"
                    + " by increasing the version number. Expected identity hash: " + identityHash
                    + ", found: " + found);
        }
    }

    private void writeIdentity(o.s.a.b db) {
        SQLiteDatabase sql = ((o.s.a.f.c) db).e;
        sql.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        sql.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)",
                new Object[] {identityHash});
    }

    // Stand-in for RoomOpenHelper.Delegate, implemented by the generated database class.
    public abstract static class a {
        /** Schema version. */
        public final int a;

        public a(int version) {
            this.a = version;
        }

        /** createAllTables. */
        public abstract void a(o.s.a.b db);

        /** dropAllTables. */
        public abstract void b(o.s.a.b db);

        /** onCreate. */
        public abstract void c(o.s.a.b db);

        /** onOpen. */
        public abstract void d(o.s.a.b db);

        /** validateMigration: throws if the live schema differs. */
        public abstract void h(o.s.a.b db);
    }
}
