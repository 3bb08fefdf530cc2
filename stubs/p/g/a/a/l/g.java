// Stand-in for MPAndroidChart XAxisRenderer (shrunk to p.g.a.a.l.g): only label drawing.
package p.g.a.a.l;

import android.graphics.Canvas;
import android.graphics.Paint;
import p.g.a.a.d.o_2;
import p.g.a.a.m.c;
import p.g.a.a.m.f;
import p.g.a.a.m.h;

public class g {
    /** Label paint. */
    protected Paint e = new Paint(Paint.ANTI_ALIAS_FLAG);

    public g(h viewPortHandler, o_2 xAxis, f transformer) {
        e.setTextSize(10f);
    }

    /** drawLabel. */
    protected void c(Canvas c, String formattedLabel, float x, float y, c anchor, float angleDegrees) {
        p.g.a.a.m.g.f(c, formattedLabel, x, y, e, anchor, angleDegrees);
    }
}
