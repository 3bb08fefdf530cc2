/*
 * Applies the weekend seek bar's tick label as a daily usage limit, in step with the weekday
 * listener but using the weekend preference fields and text views. A label with "M" is read as
 * minutes and any other label as hours. The number is converted to milliseconds and shown with its
 * unit label. With bindAdmin it becomes a pending weekend request; otherwise it replaces the live
 * weekend limit. The request start time and limit date are shared with the weekday listener, so a
 * move on either bar affects both.
 */
package app.timer.dialog

import android.widget.TextView
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import io.dalberia.RedGReduceGaming.R
import app.overlay.CommonUtils
import io.dalberia.RedGReduceGaming.utils.RedGSharePref
import org.joda.time.DateTime
import org.joda.time.LocalDate
import timber.log.Timber

class WeekEndSeekListener(
    val dialog: TimeLimitDialog
) : OnSeekChangeListener {
    override fun onSeeking(seekParams: SeekParams) {

        Timber.d("initSeekBar--text ==>> ${dialog.findViewById<TextView>(R.id.txtHoursPerDayWeekDay).text}")
        Timber.d("initSeekBar--tickText ==>> ${seekParams.tickText}")

        var hoursLimitWeekEnd: String
        var minuteLimitWeekEnd: String
        // Example: tick "45M" stores minutesToMillis("45") and shows "45". Tick "3H" stores
        // hoursToMillis("3") and shows "3".
        if (seekParams.tickText.contains("M")) {
            minuteLimitWeekEnd = seekParams.tickText.replace("M", "")
            hoursLimitWeekEnd = ""
            dialog.findViewById<TextView>(R.id.txtHoursPerDayWeekEnd).text = dialog.context.getString(R.string.Minute_Day)
            // The hours property is cleared here, so analytics never holds a weekend hours value
            // and a minutes value from the same move.
            CommonUtils.setUserProperty("MinuteLimitWeekEnd", minuteLimitWeekEnd)
            CommonUtils.setUserProperty("HoursLimitWeekEnd", "")

            // Only one of the two weekend fields changes on each move, chosen by bindAdmin as it
            // stands at that moment.
            if (RedGSharePref.bindAdmin) {
                RedGSharePref.setUsageHoursRequestWeekend = CommonUtils.minutesToMillis(minuteLimitWeekEnd)
            } else {
                RedGSharePref.setUsageHoursWeekend = CommonUtils.minutesToMillis(minuteLimitWeekEnd)
            }
        } else {
            hoursLimitWeekEnd = seekParams.tickText.replace("H", "")
            minuteLimitWeekEnd = ""
            dialog.findViewById<TextView>(R.id.txtHoursPerDayWeekEnd).text = dialog.context.getString(R.string.Hours_Day)
            CommonUtils.setUserProperty("HoursLimitWeekEnd", hoursLimitWeekEnd)
            if (RedGSharePref.bindAdmin) {
                RedGSharePref.setUsageHoursRequestWeekend = CommonUtils.hoursToMillis(hoursLimitWeekEnd)
            } else {
                RedGSharePref.setUsageHoursWeekend = CommonUtils.hoursToMillis(hoursLimitWeekEnd)
            }
        }

        // The concatenation works because the branch above left one of the two strings empty.
        dialog.findViewById<TextView>(R.id.txtHourWeekEnd).text = hoursLimitWeekEnd + minuteLimitWeekEnd

        // A request waits 24 hours before it applies; the wait starts with the first pending one.
        if (RedGSharePref.bindAdmin && RedGSharePref.modifyTimeRequestStartTime == 0L) {
            // This shared start time may already have been set by the weekday bar, in which case a
            // weekend move does not restart the wait.
            RedGSharePref.modifyTimeRequestStartTime = DateTime().plusHours(24).millis
        }

        // This is the same date field the weekday listener writes, so it reflects the last move on
        // either bar.
        RedGSharePref.setUsageHoursDate = LocalDate.now().toString("dd/MM/yyyy")
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {}
    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {}
}
