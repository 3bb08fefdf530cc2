// Stand-in for DeviceName.Request (shrunk to p.i.a.a.f): answers from android.os.Build, no lookup.
package p.i.a.a;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public class f {
    /** Device codename and model, set by the caller; the answer comes from Build. */
    public String c;
    public String d;

    private final Handler handler;

    public f(Context context, Handler handler) {
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    /** request: posts the answer on the handler. On error, info still comes (blank manufacturer) with the error. */
    public void a(b callback) {
        handler.post(() -> {
            c info;
            Exception error = null;
            try {
                info = new c(readManufacturer());
            } catch (Exception ex) {
                info = new c("");
                error = ex;
            }
            callback.a(info, error);
        });
    }

    private static String readManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer != null ? manufacturer : "";
    }
}
