// Stand-in for MPAndroidChart ValueFormatter (shrunk to p.g.a.a.f.e).
package p.g.a.a.f;

public abstract class e {
    public e() {}

    /** getFormattedValue. */
    public String a(float value) {
        return String.valueOf(value);
    }
}
