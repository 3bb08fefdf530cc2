/*
 * On each run, doWork checks whether the accessibility service is on and records an event named
 * after this class with the on or off result. It reports success either way, so the work is never
 * retried.
 */
package io.dalberia.RedGReduceGaming.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.overlay.CommonUtils

/**
 * Periodic check of whether the accessibility service is still on.
 */
class ServiveCheckerWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val enabled = CommonUtils.isAccessibilityServiceEnabled(applicationContext)
        CommonUtils.trackEvent(
            ServiveCheckerWorker::class.java.name,
            if (enabled) "accessibilityServiceOn" else "accessibilityServiceOff"
        )
        return Result.success()
    }
}
