package app.timer.dialog

import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.app.overlay.CommonUtils
import io.dalberia.RedGReduceGaming.utils.RedGSharePref
import kotlinx.android.synthetic.main.dialog_set_time_limit.*
import org.joda.time.LocalDate
import timber.log.Timber

/**
 * Mirrors the weekday listener but writes the *Weekend fields and user properties. Ticks ending in
 * "M" are minutes and ticks ending in "H" are hours.
 */
class WeekEndSeekListener(
    val dialog: TimeLimitDialog
) : OnSeekChangeListener {
    override fun onSeeking(seekParams: SeekParams) {

        Timber.d("initSeekBar--text ==>> ${dialog.txtHoursPerDayWeekDay.text}")
        Timber.d("initSeekBar--tickText ==>> ${seekParams.tickText}")

        var hoursLimitWeekEnd: String
        var minuteLimitWeekEnd: String
        // For example, "45M" gives minuteLimitWeekEnd "45" and "3H" gives hoursLimitWeekEnd "3".
        // Exactly one of the two strings is empty.
        if (seekParams.tickText.contains("M")) {
            minuteLimitWeekEnd = seekParams.tickText.replace("M", "")
            hoursLimitWeekEnd = ""
            dialog.txtHoursPerDayWeekEnd.text = dialog.context.getString(R.string.Minute_Day)
            CommonUtils.setUserProperty("MinuteLimitWeekEnd", minuteLimitWeekEnd)
            CommonUtils.setUserProperty("HoursLimitWeekEnd", "")

            // While bindAdmin is set, only the request field is written, never the active weekend
            // limit.
            if (RedGSharePref.bindAdmin) {
                RedGSharePref.setUsageHoursRequestWeekend = CommonUtils.minutesToMillis(minuteLimitWeekEnd)
            } else {
                RedGSharePref.setUsageHoursWeekend = CommonUtils.minutesToMillis(minuteLimitWeekEnd)
            }
        } else {
            hoursLimitWeekEnd = seekParams.tickText.replace("H", "")
            minuteLimitWeekEnd = ""
            dialog.txtHoursPerDayWeekEnd.text = dialog.context.getString(R.string.Hours_Day)
            CommonUtils.setUserProperty("HoursLimitWeekEnd", hoursLimitWeekEnd)
            if (RedGSharePref.bindAdmin) {
                RedGSharePref.setUsageHoursRequestWeekend = CommonUtils.hoursToMillis(hoursLimitWeekEnd)
            } else {
                RedGSharePref.setUsageHoursWeekend = CommonUtils.hoursToMillis(hoursLimitWeekEnd)
            }
        }

        dialog.txtHourWeekEnd.text = hoursLimitWeekEnd + minuteLimitWeekEnd

        // This is the same date key the weekday listener writes, stamped in dd/MM/yyyy.
        RedGSharePref.setUsageHoursDate = LocalDate.now().toString("dd/MM/yyyy")
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {}
    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {}
}
