/*
 * Counts down on a button, showing the whole seconds left as its text. When time runs out it
 * enables the button and the label and gives both their final texts and colours.
 */
package app.overlay.block

import android.content.Context
import android.os.CountDownTimer
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.overlay.CommonUtils
import io.dalberia.RedGReduceGaming.R

class ButtonCountdownTimer (private val button: Button?,
                    private val label: TextView,
                    private val context: Context,futureMills:Long,intervalSecond:Long)
    : CountDownTimer(futureMills,intervalSecond) {

    /**
     * The button is optional; with a null button only the label changes.
     */
    override fun onFinish() {
        label.isEnabled = true
        val buttonText = context.getString(R.string.goto_socailx_setting)
        CommonUtils.setUnderlinedBlueText(label, buttonText)
        button?.isEnabled = true
        button?.backgroundTintList =ContextCompat.getColorStateList(context, R.color.colorPrimary)
        button?.text =context.getString(R.string.blocker_go_back_button)

    }

    /**
     * Integer division drops the remainder, e.g. 4999 ms left shows "4".
     */
    override fun onTick(millisUntilFinished: Long) {
        val doubleBackDelay = 1000L
        try {
            button?.text = "${millisUntilFinished / doubleBackDelay}"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
