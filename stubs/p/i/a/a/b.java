// Stand-in for DeviceName.Callback (shrunk to p.i.a.a.b).
package p.i.a.a;

public interface b {
    /** info is never null; error is null on success. */
    void a(c info, Exception error);
}
