/*
 * A countdown timer that shows the time left in premiumLayout's prevent-uninstall message on each
 * tick. When it runs out, it swaps in the off message, enables the switch and calls
 * setPreventUninstall(false).
 */
package app.accessibility

import android.os.CountDownTimer
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import app.overlay.CommonUtils
import io.dalberia.RedGReduceGaming.R

class PreventUninstallTimer(val fragment: PreventUninstallFragment, millis: Long, countDownInterval: Long) : CountDownTimer(
    millis,
    countDownInterval
) {

    /**
     * Each step can throw if the fragment is detached or premiumLayout is null; the catch stops a
     * late finish from crashing the app, though the steps after the failing one are then skipped.
     */
    override fun onFinish() {
        try {
            fragment.premiumLayout!!.findViewById<TextView>(R.id.txtPreventUninstallMessage).apply {
                text = fragment.getString(R.string.prevent_setting_to_off_message)
            }

            fragment.premiumLayout!!.findViewById<SwitchMaterial>(R.id.swPreventUninstall).apply {
                isEnabled = true
            }

            fragment.setPreventUninstall(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        try {

            val timerText = fragment.getString(R.string.turn_off_on) + " " + CommonUtils.formatDuration(
                millisUntilFinished,
                111
            )

            fragment.premiumLayout!!.findViewById<TextView>(R.id.txtPreventUninstallMessage).also {
                it.text = timerText
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
