/*
 * Applies each move of the transparency seek bar as the alpha of the dialog's timeLayout and
 * stores it as timeTranparanceAlpha.
 */
package app.timer.dialog

import android.widget.LinearLayout
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.utils.RedGSharePref

class TimerTransparencySeekListener(private val dialog: TimerTransparencyDialog) : OnSeekChangeListener {

    override fun onSeeking(seekParams: SeekParams) {
        val timeLayout = dialog.findViewById<LinearLayout>(R.id.timeLayout)
        // Progress is divided by 100, so 25 gives an alpha of 0.25, and the stored value is the
        // same one applied.
        timeLayout.alpha = (seekParams.progressFloat.div(100.0f))
        RedGSharePref.timeTranparanceAlpha = seekParams.progressFloat.div(100.0f)
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
    }
}
