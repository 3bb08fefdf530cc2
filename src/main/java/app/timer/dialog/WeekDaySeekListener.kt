/*
 * Turns the weekday seek bar's tick label into a daily usage limit as the user drags. A label with
 * "M" is read as minutes and any other label as hours. The number is saved as milliseconds, and
 * the matching unit label and value are shown. When bindAdmin is set, the value goes into the
 * pending request field, which arms a delayed start time the first time. Otherwise it replaces the
 * live limit directly.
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

class WeekDaySeekListener(
    val dialog: TimeLimitDialog
) : OnSeekChangeListener {
    override fun onSeeking(seekParams: SeekParams) {

        Timber.d("initSeekBar--text ==>> ${dialog.findViewById<TextView>(R.id.txtHoursPerDayWeekDay).text}")
        Timber.d("initSeekBar--tickText ==>> ${seekParams.tickText}")

        var hoursLimit: String
        var minuteLimit: String
        // Example: tick "30M" gives minuteLimit "30" and an empty hoursLimit. Tick "2H" gives
        // hoursLimit "2" and an empty minuteLimit.
        if (seekParams.tickText.contains("M")) {
            minuteLimit = seekParams.tickText.replace("M", "")
            hoursLimit = ""
            dialog.findViewById<TextView>(R.id.txtHoursPerDayWeekDay).text = dialog.context.getString(R.string.Minute_Day)
            CommonUtils.setUserProperty("MinuteLimit", minuteLimit)
            CommonUtils.setUserProperty("HoursLimit", "")

            // With bindAdmin, the new limit is only recorded as a request, and setUsageHours keeps
            // its current value.
            if (RedGSharePref.bindAdmin) {
                RedGSharePref.setUsageHoursRequest = CommonUtils.minutesToMillis(minuteLimit)
            } else {
                RedGSharePref.setUsageHours = CommonUtils.minutesToMillis(minuteLimit)
            }
        } else {
            hoursLimit = seekParams.tickText.replace("H", "")
            minuteLimit = ""
            dialog.findViewById<TextView>(R.id.txtHoursPerDayWeekDay).text = dialog.context.getString(R.string.Hours_Day)
            CommonUtils.setUserProperty("HoursLimit", hoursLimit)

            if (RedGSharePref.bindAdmin) {
                RedGSharePref.setUsageHoursRequest = CommonUtils.hoursToMillis(hoursLimit)
            } else {
                RedGSharePref.setUsageHours = CommonUtils.hoursToMillis(hoursLimit)
            }
        }
        // One of the two strings is always empty, so the concatenation shows just the chosen
        // number, such as "30".
        dialog.findViewById<TextView>(R.id.txtHourWeekDay).text = hoursLimit + minuteLimit

        // A request waits 24 hours before it applies; the wait starts with the first pending one.
        if (RedGSharePref.bindAdmin && RedGSharePref.modifyTimeRequestStartTime == 0L) {
            // Later moves while this start time is non-zero change the requested value but keep
            // the first deadline.
            RedGSharePref.modifyTimeRequestStartTime = DateTime().plusHours(24).millis
        }

        // This date is written on every move, whichever branch ran.
        RedGSharePref.setUsageHoursDate = LocalDate.now().toString("dd/MM/yyyy")
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {}
    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {}
}
