/*
 * Shows a dialog for setting the timer's transparency. It restores the saved alpha from
 * RedGSharePref onto the timeLayout preview and the seek bar, then attaches
 * TimerTransparencySeekListener, which looks up timeLayout in this dialog and saves every change.
 * The close icon dismisses the dialog and calls RedGApplication.mainActivityComing().
 */
package app.timer.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.warkiz.widget.IndicatorSeekBar
import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.RedGApplication
import io.dalberia.RedGReduceGaming.utils.RedGSharePref
import app.overlay.CommonUtils

class TimerTransparencyDialog(context: Context) : Dialog(context, R.style.WideDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.trackEvent("TimerTransparencyDialog", "visit")
        if (window != null) {
            window!!.setLayout(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            setContentView(R.layout.dialog_timer_transparency)

            // An alpha between 0 and 1 is shown as progress times 100, the inverse of the
            // listener's division, so an alpha of 0.4 sets progress to 40.
            findViewById<IndicatorSeekBar>(R.id.seekBarIndicator).setProgress(RedGSharePref.timeTranparanceAlpha*100f)
            val timeLayout = findViewById<LinearLayout>(R.id.timeLayout)
            timeLayout.alpha = RedGSharePref.timeTranparanceAlpha

            val seekBarIndicator = findViewById<IndicatorSeekBar>(R.id.seekBarIndicator)
            seekBarIndicator.setOnSeekChangeListener(TimerTransparencySeekListener(this))

            findViewById<ImageView>(R.id.imgClose).setOnClickListener {
                dismiss()
                // Only the log line depends on isShowing; mainActivityComing runs on every tap.
                if (!isShowing)
                    Log.d("TAG", "showDialogSetHoursMinutes: -->11")
                RedGApplication.mainActivityComing()
            }
        }
    }

}
