// Stand-in for DeviceName.DeviceInfo (shrunk to p.i.a.a.c).
package p.i.a.a;

public class c {
    /** Manufacturer. */
    public final String a;

    public c(String manufacturer) {
        this.a = manufacturer;
    }
}
