/*
 * Turns each seek-bar movement into a stored daily usage limit. The tick label decides between
 * minutes and hours, and the number is converted to milliseconds into RedGSharePref.setUsageHours.
 * The fragment's unit and value labels are updated, and today's date is saved alongside.
 */
package app.accessibility

import android.widget.TextView
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import app.ViewIds
import app.overlay.CommonUtils
import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.utils.RedGSharePref
import org.joda.time.LocalDate

class TimeLimitSeekListener(val timeLimitFragment: SetTimeLimitFragment): OnSeekChangeListener{
    override fun onSeeking(seekParams: SeekParams) {
        // A label containing M is read as minutes and anything else as hours; for example, "30M"
        // stores 30 minutes and "2H" stores 2 hours. Choosing minutes also blanks the HoursLimit
        // user property.
        val tickHour= if(seekParams.tickText.contains("M")){
            val min = seekParams.tickText.replace("M","")
            timeLimitFragment.requireView().findViewById<TextView>(ViewIds.txtHoursPerDay).text = timeLimitFragment.getString(
                R.string.Minute_Day)
            CommonUtils.setUserProperty("MinuteLimit",min)
            CommonUtils.setUserProperty("HoursLimit","")
            RedGSharePref.setUsageHours=CommonUtils.minutesToMillis(min)
            min
        }else{

            val hour = seekParams.tickText.replace("H","")
            timeLimitFragment.requireView().findViewById<TextView>(ViewIds.txtHoursPerDay).text = timeLimitFragment.getString(
                R.string.Hours_Day)
            CommonUtils.setUserProperty("HoursLimit",hour)
            RedGSharePref.setUsageHours=CommonUtils.hoursToMillis(hour)
            hour
        }
        timeLimitFragment.rootView!!.findViewById<TextView>(ViewIds.txtHour).text = tickHour

        // Stamped on every move, formatted as day/month/year.
        RedGSharePref.setUsageHoursDate=LocalDate.now().toString("dd/MM/yyyy")
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {

    }

}
