/*
 * Opens a non-cancelable daily time limit dialog, stores it in the fragment's mainDialog, and
 * refreshes the fragment's UI when it closes.
 */
package app.accessibility

import android.view.View
import app.overlay.CommonUtils
import app.timer.dialog.TimeLimitDialog

class DailyHoursLimitClickListener(private val fragment: PreventUninstallFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        CommonUtils.trackEvent(PreventUninstallFragment::class.java.name, "clickOnChangeDailyHoursLimit")

        fragment.mainDialog = TimeLimitDialog(fragment.activity!!)
        fragment.mainDialog?.setCancelable(false)
        fragment.mainDialog?.show()
        fragment.mainDialog?.setOnDismissListener {
            // isAdded stops updateUiState from touching views after the fragment has left its
            // activity.
            if (fragment.isAdded) fragment.updateUiState()
        }
    }
}
