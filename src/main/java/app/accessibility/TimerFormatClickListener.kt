/*
 * Opens a non-cancelable timer format dialog, keeps it in the fragment's secondaryDialog, and
 * refreshes the UI on dismiss if the fragment is still attached.
 */
package app.accessibility

import android.view.View
import app.overlay.CommonUtils
import app.timer.dialog.TimerFormatDialog

class TimerFormatClickListener(private val fragment: PreventUninstallFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        CommonUtils.trackEvent(PreventUninstallFragment::class.java.name, "clickOnTimerFormat")

        // activity!! throws if the fragment has no host activity at click time.
        fragment.secondaryDialog = TimerFormatDialog(fragment.activity!!)
        fragment.secondaryDialog?.setCancelable(false)
        fragment.secondaryDialog?.show()
        fragment.secondaryDialog?.setOnDismissListener {
            if (fragment.isAdded) fragment.updateUiState()
        }
    }
}
