/*
 * Runs on every chronometer tick to show elapsed usage time, tint the OverlayTimer views by how
 * much of the daily limit is used, and enforce that limit. Elapsed time is measured from the
 * chronometer base and formatted by CommonUtils in the stored timer format. It is then compared
 * with OverlayTimer.openAppTimeData.openAppDailyLimit, and the resulting phase, 1 to 3, is left in
 * OverlayTimer.phase, which UsageTimeChecker reads. Once the limit is reached it presses back
 * through the accessibility service and shows the block window.
 */
package app.overlay.block

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.content.res.ColorStateList
import android.os.SystemClock
import android.widget.Chronometer
import app.overlay.CommonUtils
import app.service.ServiceStateUpdater
import app.service.ServiceWrapper
import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.utils.RedGSharePref
import timber.log.Timber

class UsageChronometerListener(private val context: Context) :Chronometer.OnChronometerTickListener {

    override fun onChronometerTick(chronometer: Chronometer) {
        val time = SystemClock.elapsedRealtime() - chronometer.base
        val timerText = CommonUtils.formatDuration(time, RedGSharePref.timerFormat)

        // Percent of the limit rounded to nearest, e.g. 1,620,000 ms of a 1,800,000 ms limit gives
        // 90.0 + 0.5, which becomes 90.
        val percentage = ((time.toDouble()/ OverlayTimer.openAppTimeData.openAppDailyLimit*100) + 0.5).toInt()
        Timber.d("percentage==>>$percentage")
        Timber.d("time.toDouble()==>>%s",time.toDouble())
        Timber.d(" openAppTimeData.openAppDailyLimit.toDouble()==>>%s", OverlayTimer.openAppTimeData.openAppDailyLimit.toDouble())

        // Bands: 0–50 green and phase 1, 51–89 yellow and phase 2, 90–100 red and phase 3; above
        // 100 nothing changes, so the last colour and phase stay.
        if (percentage in 90..100) {
            Timber.d("90..100==>>$percentage")
            OverlayTimer.containerView!!.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.red_800))
            OverlayTimer.feedbackView!!.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.red_800))
            OverlayTimer.phase =3
        } else if (percentage in 51..89) {
            Timber.d("51..89==>>$percentage")
            OverlayTimer.containerView!!.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.yellow_900))
            OverlayTimer.feedbackView!!.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.yellow_900))
            OverlayTimer.phase = 2
        }else if (percentage in 0..50) {
            Timber.d("0..50==>>$percentage")
            OverlayTimer.containerView!!.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.green_900))
            OverlayTimer.feedbackView!!.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.green_900))
            OverlayTimer.phase =1
        }else{
            print("none of the above")
        }
        val  openAppTimeData = OverlayTimer.openAppTimeData
        // Runs on every tick once the limit is reached, not only the first; overlayCallback must
        // be a ServiceWrapper or the cast throws.
        if (time >= openAppTimeData.openAppDailyLimit) {
            val overlayCallback = OverlayTimer.overlayCallback
            val serviceWrapper : ServiceWrapper = overlayCallback!! as ServiceWrapper
            // Sends a system back press before the block window is shown.
            serviceWrapper.service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
            CommonUtils.showBlockWindow(serviceWrapper.service, ServiceStateUpdater(serviceWrapper))
        }
        chronometer.text = timerText
        Timber.d("This is time :$time --DisplayTime :$timerText -- Percebtage :$percentage")
    }
}
