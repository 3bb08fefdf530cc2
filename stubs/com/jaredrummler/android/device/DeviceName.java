// Stand-in for the device names library's DeviceName: the maker comes from android.os.Build, no
// lookup.
package com.jaredrummler.android.device;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public class DeviceName {
    public interface Callback {
        /** info is never null; error is null on success. */
        void onFinished(DeviceInfo info, Exception error);
    }

    public static class DeviceInfo {
        public final String manufacturer;

        public DeviceInfo(String manufacturer) {
            this.manufacturer = manufacturer;
        }
    }

    public static class Request {
        /** Set by the caller; the answer comes from Build. */
        public String codename;
        public String model;

        private final Handler handler;

        public Request(Context context, Handler handler) {
            this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
        }

        /** Posts the answer on the handler. On error, info still comes (blank manufacturer) with the error. */
        public void request(Callback callback) {
            handler.post(() -> {
                DeviceInfo info;
                Exception error = null;
                try {
                    info = new DeviceInfo(readManufacturer());
                } catch (Exception ex) {
                    info = new DeviceInfo("");
                    error = ex;
                }
                callback.onFinished(info, error);
            });
        }

        private static String readManufacturer() {
            String manufacturer = Build.MANUFACTURER;
            return manufacturer != null ? manufacturer : "";
        }
    }
}
