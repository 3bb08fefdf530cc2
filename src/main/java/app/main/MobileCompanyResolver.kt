/*
 * Receives the device name lookup result and stores a short brand key in RedGSharePref when the
 * manufacturer matches a known brand. Lookup errors and unmatched manufacturers store nothing.
 */
package app.main

import io.dalberia.RedGReduceGaming.utils.RedGSharePref

import java.util.Locale

import com.jaredrummler.android.device.DeviceName

class MobileCompanyResolver : DeviceName.Callback {

    companion object {
        /**
         * A single shared instance that callers can pass as the callback.
         */
        val instance = MobileCompanyResolver()
    }


    // Saves the manufacturer when it is one of the known brands
    override fun onFinished(deviceInfo: DeviceName.DeviceInfo, e: Exception?) {
        if (e != null) {
            // An error occurred
            return
        }
        // Matching is by substring of the lower-cased manufacturer, and checks run in this order
        // with the first match winning. For example, "LGE" stores "lg", while "Google" stores
        // nothing and leaves any earlier value unchanged.
        if (deviceInfo.manufacturer.toLowerCase(Locale.ENGLISH).contains("lg")) {
            RedGSharePref.setMobileCompanyName("lg")
        } else if (deviceInfo.manufacturer.toLowerCase(Locale.ENGLISH).contains("huawei")) {
            RedGSharePref.setMobileCompanyName("huawei")
        } else if (deviceInfo.manufacturer.toLowerCase(Locale.ENGLISH).contains("moto")) {
            RedGSharePref.setMobileCompanyName("moto")
        } else if (deviceInfo.manufacturer.toLowerCase(Locale.ENGLISH).contains("samsung")) {
            RedGSharePref.setMobileCompanyName("samsung")
        } else if (deviceInfo.manufacturer.toLowerCase(Locale.ENGLISH).contains("xiaomi")) {
            RedGSharePref.setMobileCompanyName("xiaomi")
        }
    }
}
