package io.dalberia.RedGReduceGaming.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.overlay.CommonUtils

/**
 * Registered by the accessibility service for date, time and time-zone changes: a new day rolls
 * today's rows over and an expired uninstall request is applied.
 */
class DateChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        CommonUtils.updateUsageAndUninstallState()
    }
}
