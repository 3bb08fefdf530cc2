/*
 * Handles the size seek bar of ChangeSizeOfTheTimerDialog. On each move it sets a fixed height and
 * width on the dialog's llContainerMain layout, chosen by progress band, and scales the
 * timerChangeSize preview. Both results are stored in RedGSharePref. Only onSeeking does any work.
 */
package app.timer.dialog

import android.widget.LinearLayout
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.utils.RedGSharePref
import timber.log.Timber

class TimerSizeSeekListener(private val dialog: ChangeSizeOfTheTimerDialog) : OnSeekChangeListener {

    override fun onSeeking(seekParams: SeekParams) {
        Timber.d("==>> seekparams " + ((seekParams.progressFloat)))
        val llContainer = dialog.findViewById<LinearLayout>(R.id.llContainerMain)
        val params = llContainer.layoutParams
        val progressFloat=seekParams.progressFloat
        // Up to 50 gives 30 by 120, up to 60 gives 45 by 180, and up to 70 gives 60 by 240. Above
        // 70 no branch runs, so the params keep their current size and that size is saved again.
        if (progressFloat <=50) {
            params.height = 30
            params.width = 120
            Timber.d("manbun50 -- ${params.height} -- ${params.width}")
        }else if(progressFloat<=60){
            params.height = 45
            params.width = 180
            Timber.d("manbun60 -- ${params.height} -- ${params.width}")
        }else if(progressFloat<=70){
            params.height = 60
            params.width = 240
            Timber.d("manbun70 -- ${params.height} -- ${params.width}")
        }
        RedGSharePref.timerHeight = params.height
        RedGSharePref.timerWidth = params.width

        val viewNeedsToBeChanged = dialog.findViewById<LinearLayout>(R.id.timerChangeSize)
        // The scale is progress divided by 50, so 50 keeps the preview at 1.0 and 75 gives 1.5; X
        // and Y get the same value.
        val scaleValue = (seekParams.progressFloat / 50f).toFloat()
        viewNeedsToBeChanged.scaleX = scaleValue
        viewNeedsToBeChanged.scaleY = scaleValue
        RedGSharePref.timeResizerScaleX = scaleValue
        RedGSharePref.timeResizerScaleY = scaleValue
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
    }
}
