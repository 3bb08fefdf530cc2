/*
 * Shows a dialog for picking the timer display format. It checks one of two radio buttons based on
 * the stored RedGSharePref.timerFormat. The shared TimerFormatListener object then writes the new
 * value whenever the selection changes, so the dialog has no separate save step.
 */
package app.timer.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.RedGApplication
import io.dalberia.RedGReduceGaming.utils.RedGSharePref
import app.overlay.CommonUtils

class TimerFormatDialog(context: Context) : Dialog(context, R.style.WideDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.trackEvent("SetTimerFormatDialog", "visit")
        if (window != null) {
            window!!.setLayout(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            setContentView(R.layout.dialog_set_timer_formate)
            // Only the value 111 selects rbHHMMSS; any other stored value checks rbHHMM.
            if (RedGSharePref.timerFormat == 111) {
                findViewById<MaterialRadioButton>(R.id.rbHHMMSS).isChecked = true
            } else {
                findViewById<MaterialRadioButton>(R.id.rbHHMM).isChecked = true
            }
            // The listener is attached after the initial check, so restoring the saved choice does
            // not write the preference again.
            findViewById<RadioGroup>(R.id.rgFormat).setOnCheckedChangeListener(TimerFormatListener)
            findViewById<ImageView>(R.id.imgClose).setOnClickListener {
                dismiss()
                // Only the log line depends on isShowing; mainActivityComing runs on every tap of
                // the close icon.
                if (!isShowing)
                    Log.d("TAG", "showDialogSetHoursMinutes: -->9")
                RedGApplication.mainActivityComing()
            }
        }
    }

}
