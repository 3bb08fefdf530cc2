// Stand-in for the app's debug logger (logging.debug.Logger): writes to android.util.Log.
package logging.debug;

import android.util.Log;

public final class Logger {
    private Logger() {}

    public static void log(String message) {
        Log.d("Logger", message);
    }
}
