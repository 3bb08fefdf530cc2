package app.main

import io.dalberia.RedGReduceGaming.utils.RedGSharePref

import java.util.Locale

import p.i.a.a.b
import p.i.a.a.c

class MobileCompanyResolver : b {

    companion object {
        val instance = MobileCompanyResolver()
    }


    // Saves the manufacturer when it is one of the known brands
    override fun a(deviceInfo: c, e: Exception?) {
        if (e != null) {
            // An error occurred
            return
        }
        // Lowercased with a fixed locale so matching doesn't depend on the device language. Checks
        // run in this order and the first match wins. If no brand matches, the stored name is left
        // unchanged.
        if (deviceInfo.a.toLowerCase(Locale.ENGLISH).contains("lg")) {
            RedGSharePref.setMobileCompanyName("lg")
        } else if (deviceInfo.a.toLowerCase(Locale.ENGLISH).contains("huawei")) {
            RedGSharePref.setMobileCompanyName("huawei")
        } else if (deviceInfo.a.toLowerCase(Locale.ENGLISH).contains("moto")) {
            RedGSharePref.setMobileCompanyName("moto")
        } else if (deviceInfo.a.toLowerCase(Locale.ENGLISH).contains("samsung")) {
            RedGSharePref.setMobileCompanyName("samsung")
        } else if (deviceInfo.a.toLowerCase(Locale.ENGLISH).contains("xiaomi")) {
            RedGSharePref.setMobileCompanyName("xiaomi")
        }
    }
}
