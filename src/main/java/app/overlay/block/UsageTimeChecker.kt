package app.overlay.block

import v.a.a.f
import v.a.a.n_2
import v.a.a.v.s_2
import x.a.b

/**
 * Reposts itself every second until the overlay is dismissed.
 */
class UsageTimeChecker:Runnable{
    override fun run() {

        val openAppDailyLimit: Long = UsageTimerOverlay.getOpenAppTimeData().openAppDailyLimit
        val usedTime: Long = UsageTimerOverlay.getOpenAppTimeData().usedTime


        val nowTime = f.a()
        val nowChronology = f.b(s_2.N())
        if (nowTime == Long.MIN_VALUE || nowTime == Long.MAX_VALUE) {
            nowChronology.G()
        }


        // A 60,000 ms limit with 56,000 ms used gives a netTime of 4,000, which forces phase 4.
        val timePresent = (nowTime - UsageTimerOverlay.baseTime) + usedTime
        val netTime: Long = (openAppDailyLimit - timePresent)
        b.a("netTime is $netTime")
        if(netTime <= 5000){
            UsageTimerOverlay.startTicking()
            UsageTimerOverlay.phase=4
        }
        // The phase sets the minutes between ticks, and phase 4 ticks on every run.
        val alertTime:Long = when(UsageTimerOverlay.phase){
            1->10
            2->5
            3->1
            4->0
            else -> 40
        }
        b.a("==>>")

        val lastTickTime = UsageTimerOverlay.tickTime
        val currentTime = f.a()
        val currentChronology = f.b(s_2.N())
        if (currentTime == Long.MIN_VALUE || currentTime == Long.MAX_VALUE) {
            currentChronology.G()
        }
        val duration = n_2(lastTickTime, currentTime).a()
        // Whole minutes since the last tick.
        val passedTimeSinceLastTick: Long = duration.e / 60000L
        if(passedTimeSinceLastTick >= alertTime ){
            UsageTimerOverlay.startTicking()
        }
        if (!UsageTimerOverlay.isDismissed) {
            UsageTimerOverlay.handler.postDelayed(this,1000L)
        }
    }

}
