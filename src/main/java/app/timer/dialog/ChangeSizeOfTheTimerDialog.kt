/*
 * Shows a dialog for choosing the timer's size. It restores the saved scale from RedGSharePref
 * onto a preview layout and the seek bar, then hands the seek bar to TimerSizeSeekListener, which
 * looks up this dialog's views to resize the preview and save new values. The layout must be set
 * before that listener runs, since it finds views by id.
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

class ChangeSizeOfTheTimerDialog(context: Context) : Dialog(context, R.style.WideDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.trackEvent("ChangeSizeOfTheTimerDialog", "visit")
        // With no window, no layout is set and no listener is attached, so the dialog shows
        // nothing.
        if (window != null) {
            window!!.setLayout(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            setContentView(R.layout.dialog_timer_resize)

            // The saved scale goes back onto the seek bar as scale times 50, the inverse of the
            // listener's progress divided by 50, so a scale of 1.2 puts the thumb at 60.
            findViewById<IndicatorSeekBar>(R.id.seekBarResizeTimer).setProgress(RedGSharePref.timeResizerScaleX*50f)
            val viewNeedsToBeChanged = findViewById<LinearLayout>(R.id.timerChangeSize)
            viewNeedsToBeChanged.scaleX = RedGSharePref.timeResizerScaleX
            viewNeedsToBeChanged.scaleY = RedGSharePref.timeResizerScaleY

            val seekBarIndicator = findViewById<IndicatorSeekBar>(R.id.seekBarResizeTimer)
            seekBarIndicator.setOnSeekChangeListener(TimerSizeSeekListener(this))

            findViewById<ImageView>(R.id.imageClose).setOnClickListener {
                dismiss()
                // Only the log line depends on isShowing; mainActivityComing runs on every tap of
                // the close icon.
                if (!isShowing)
                    Log.d("TAG", "showDialogSetHoursMinutes: -->10")
                RedGApplication.mainActivityComing()
            }
        }
    }

}
