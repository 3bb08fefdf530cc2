// Stand-in for MPAndroidChart ViewPortHandler (shrunk to p.g.a.a.m.h): empty.
package p.g.a.a.m;

public class h {
    public h() {}
}
