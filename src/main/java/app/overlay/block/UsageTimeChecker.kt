/*
 * Runnable that reposts itself every second on OverlayTimer.handler until OverlayTimer.isDismissed
 * is set, and decides when OverlayTimer.startTicking runs. It estimates usage as the stored total
 * plus the time since OverlayTimer.baseTime, and forces phase 4 near the limit. Otherwise it calls
 * startTicking once enough minutes for the current phase have passed since OverlayTimer.tickTime.
 */
package app.overlay.block

import org.joda.time.DateTimeUtils
import org.joda.time.Interval
import org.joda.time.chrono.ISOChronology
import timber.log.Timber

class UsageTimeChecker:Runnable{
    override fun run() {

        val openAppDailyLimit: Long = OverlayTimer.openAppTimeData.openAppDailyLimit
        val usedTime: Long = OverlayTimer.openAppTimeData.openAppTotalSpent


        val nowTime = DateTimeUtils.currentTimeMillis()
        val nowChronology = DateTimeUtils.getChronology(ISOChronology.getInstance())
        if (nowTime == Long.MIN_VALUE || nowTime == Long.MAX_VALUE) {
            nowChronology.withUTC()
        }


        // E.g. a 3,600,000 ms limit, 3,000,000 ms already spent and 596,000 ms since baseTime
        // leave 4,000 ms, within the 5 second threshold.
        val timePresent = (nowTime - OverlayTimer.baseTime) + usedTime
        val netTime: Long = (openAppDailyLimit - timePresent)
        Timber.d("netTime is $netTime")
        if(netTime <= 5000){
            OverlayTimer.startTicking()
            OverlayTimer.phase=4
        }
        // Minutes between ticks per phase: 10, 5, 1, then 0 near the limit so that every run calls
        // startTicking; any other phase waits 40.
        val alertTime:Long = when(OverlayTimer.phase){
            1->10
            2->5
            3->1
            4->0
            else -> 40
        }
        Timber.d("==>>")

        val lastTickTime = OverlayTimer.tickTime
        val currentTime = DateTimeUtils.currentTimeMillis()
        val currentChronology = DateTimeUtils.getChronology(ISOChronology.getInstance())
        if (currentTime == Long.MIN_VALUE || currentTime == Long.MAX_VALUE) {
            currentChronology.withUTC()
        }
        // Joda's Interval throws when tickTime is later than the current time.
        val duration = Interval(lastTickTime, currentTime).toDuration()
        // Whole minutes only, e.g. 299,999 ms counts as 4.
        val passedTimeSinceLastTick: Long = duration.millis / 60000L
        if(passedTimeSinceLastTick >= alertTime ){
            OverlayTimer.startTicking()
        }
        if (!OverlayTimer.isDismissed) {
            OverlayTimer.handler.postDelayed(this,1000L)
        }
    }

}
