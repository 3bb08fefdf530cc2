// Stand-in for androidx.room.DatabaseConfiguration (short name o.q.a): what r_2.h needs to set up
// the database.
package o.q;

import android.content.Context;

import java.util.List;

public class a {
    /** Open-helper factory (o.s.a.c.c, declared as o.s.a.d.c). */
    public final o.s.a.d.c a;
    public final Context b;
    public final String c;
    /** allowMainThreadQueries. */
    public final boolean d;
    /** Callbacks, may be null. */
    public final List<r_2.b> e;

    public a(Context context, String name, o.s.a.d.c factory, boolean allowMainThreadQueries) {
        this.a = factory;
        this.b = context;
        this.c = name;
        this.d = allowMainThreadQueries;
        this.e = null;
    }
}
