package app.overlay.block

import android.content.Context
import android.content.res.ColorStateList
import android.os.SystemClock
import android.widget.Chronometer
import app.overlay.CommonUtils
import app.service.ServiceStateUpdater
import app.service.ServiceWrapper
import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.utils.RedGSharePref
import x.a.b

class UsageChronometerListener(private val context: Context) :Chronometer.OnChronometerTickListener {

    override fun onChronometerTick(chronometer: Chronometer) {
        // Elapsed milliseconds since the chronometer base.
        val time = SystemClock.elapsedRealtime() - chronometer.base
        val timerText = CommonUtils.formatDuration(time, RedGSharePref.timerFormat)

        // Rounded percent of the daily limit, so 45,000 of 60,000 ms is 75.0 + 0.5, giving 75 and
        // phase 2.
        val percentage = ((time.toDouble()/ UsageTimerOverlay.getOpenAppTimeData().openAppDailyLimit*100) + 0.5).toInt()
        b.a("percentage==>>$percentage")
        b.a("time.toDouble()==>>%s",time.toDouble())
        b.a(" openAppTimeData.openAppDailyLimit.toDouble()==>>%s", UsageTimerOverlay.getOpenAppTimeData().openAppDailyLimit.toDouble())

        // The phase set here drives tick spacing in UsageTimeChecker. Above 100, the previous
        // phase and color are kept.
        if (percentage in 90..100) {
            b.a("90..100==>>$percentage")
            UsageTimerOverlay.containerView!!.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.red_800))
            UsageTimerOverlay.feedbackView!!.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.red_800))
            UsageTimerOverlay.phase =3
        } else if (percentage in 51..89) {
            b.a("51..89==>>$percentage")
            UsageTimerOverlay.containerView!!.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.yellow_900))
            UsageTimerOverlay.feedbackView!!.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.yellow_900))
            UsageTimerOverlay.phase = 2
        }else if (percentage in 0..50) {
            b.a("0..50==>>$percentage")
            UsageTimerOverlay.containerView!!.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.green_900))
            UsageTimerOverlay.feedbackView!!.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.green_900))
            UsageTimerOverlay.phase =1
        }else{
            print("none of the above")
        }
        val  openAppTimeData = UsageTimerOverlay.getOpenAppTimeData()
        // This repeats on every tick while time stays at or over the limit.
        if (time >= openAppTimeData.openAppDailyLimit) {
            val overlayCallback = UsageTimerOverlay.overlayCallback
            // overlayCallback must be a ServiceWrapper, or this cast throws.
            val serviceWrapper : ServiceWrapper = overlayCallback!! as ServiceWrapper
            serviceWrapper.service.performGlobalAction(1)
            CommonUtils.showBlockWindow(serviceWrapper.service, ServiceStateUpdater(serviceWrapper))
        }
        chronometer.text = timerText
        b.a("This is time :$time --DisplayTime :$timerText -- Percebtage :$percentage")
    }
}
