// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): no reporting, exceptions go to android.util.Log.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    private Crashlytics() {}

    public static void logException(Throwable t) {
        Log.e("Crashlytics", "logException", t);
    }
}
