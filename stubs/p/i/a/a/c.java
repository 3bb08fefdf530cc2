// Stand-in for DeviceName.DeviceInfo (shrunk to p.i.a.a.c).
package p.i.a.a;

public class c {
    /** Manufacturer. */
    public final String a;
    /** Model. */
    public final String b;
    /** Device codename. */
    public final String c;

    public c(String manufacturer, String model, String codename) {
        this.a = manufacturer;
        this.b = model;
        this.c = codename;
    }
}
