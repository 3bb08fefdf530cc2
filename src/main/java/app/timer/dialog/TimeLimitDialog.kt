/*
 * Shows a dialog with two indicator seek bars, one for the weekday limit and one for the weekend
 * limit, and records a visit event when it is created. Each bar reports changes to its own
 * listener. That listener turns the tick label into a limit stored in RedGSharePref. The close
 * image dismisses the dialog.
 */
package app.timer.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import com.warkiz.widget.IndicatorSeekBar
import io.dalberia.RedGReduceGaming.R
import app.overlay.CommonUtils

class TimeLimitDialog(context: Context) : Dialog(context, R.style.WideDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.trackEvent("ChangeDailyHoursLimitDialog", "visit")
        window?.also {
            window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setContentView(R.layout.dialog_set_time_limit)

            // This format makes the indicator bubble show the tick's own text, the same string the
            // listener later parses.
            findViewById<IndicatorSeekBar>(R.id.seekBarIndicatorWeekDay).setIndicatorTextFormat("\${TICK_TEXT}")
            // Both listeners keep a reference to this dialog so they can update its text views
            // while the user drags.
            findViewById<IndicatorSeekBar>(R.id.seekBarIndicatorWeekDay).setOnSeekChangeListener(WeekDaySeekListener(this))

            findViewById<IndicatorSeekBar>(R.id.seekBarIndicatorWeekEnd).setIndicatorTextFormat("\${TICK_TEXT}")
            findViewById<IndicatorSeekBar>(R.id.seekBarIndicatorWeekEnd).setOnSeekChangeListener(WeekEndSeekListener(this))
            findViewById<ImageView>(R.id.imgClose).setOnClickListener {
                dismiss()
            }
        }
    }


}
