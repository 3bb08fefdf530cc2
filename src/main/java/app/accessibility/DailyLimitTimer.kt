/*
 * A countdown timer that writes the string new_daily_limit_time_apply_in plus the formatted
 * remaining time into the free layout on each tick, and calls updateUiState when it ends.
 */
package app.accessibility

import android.os.CountDownTimer
import android.widget.TextView
import app.overlay.CommonUtils
import io.dalberia.RedGReduceGaming.R

class DailyLimitTimer(val fragment: PreventUninstallFragment, millis: Long, countDownInterval: Long) : CountDownTimer(millis,
    countDownInterval) {

    override fun onFinish() {
        try {
            fragment.updateUiState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // The catch absorbs ticks that arrive after the fragment is detached, when getString or a
        // null freeLayout would throw.
        try {

            val timerText = fragment.getString(R.string.new_daily_limit_time_apply_in) + " " + CommonUtils.formatDuration(
                millisUntilFinished,
                111
            )
            fragment.freeLayout!!.findViewById<TextView>(R.id.txtModifyDailyLimitMessage).apply {
                text = timerText
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
