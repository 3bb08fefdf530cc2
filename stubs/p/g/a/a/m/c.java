// Stand-in for MPAndroidChart MPPointF (shrunk to p.g.a.a.m.c).
package p.g.a.a.m;

public class c {
    public float x;
    public float y;

    public c(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
