// Stand-in for MPAndroidChart Transformer (shrunk to p.g.a.a.m.f): empty.
package p.g.a.a.m;

public class f {
    public f() {}
}
