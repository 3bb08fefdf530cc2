/*
 * Opens the timer transparency dialog only for subscribers and keeps it in tertiaryDialog;
 * everyone else gets a premium-feature toast and no dialog.
 */
package app.accessibility

import android.view.View
import app.overlay.CommonUtils
import app.timer.dialog.TimerTransparencyDialog
import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.utils.RedGSharePref
import splitties.toast.toast

class TimerTransparencyClickListener(private val fragment: PreventUninstallFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        CommonUtils.trackEvent(PreventUninstallFragment::class.java.name, "clickOnTimerTransparency")

        // subStatus is read at click time, so a subscription change applies on the next tap
        // without rebuilding the listener.
        if (RedGSharePref.subStatus) {
            fragment.tertiaryDialog = TimerTransparencyDialog(fragment.activity!!)
            fragment.tertiaryDialog?.setCancelable(false)
            fragment.tertiaryDialog?.show()
            fragment.tertiaryDialog?.setOnDismissListener {

            }
        } else {
            // Falls back to the application context when the fragment is detached
            fragment.toast(R.string.this_is_premium_feature)

        }

    }
}
