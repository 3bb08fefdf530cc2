// Stand-in for MPAndroidChart XAxis (shrunk to p.g.a.a.d.o_2): empty.
package p.g.a.a.d;

public class o_2 {
    public o_2() {}
}
