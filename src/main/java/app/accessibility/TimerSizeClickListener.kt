/*
 * Opens a non-cancelable timer size dialog and keeps it in quaternaryDialog; unlike the format and
 * daily limit listeners, it refreshes nothing on dismiss.
 */
package app.accessibility

import android.view.View
import app.overlay.CommonUtils
import app.timer.dialog.ChangeSizeOfTheTimerDialog

class TimerSizeClickListener(private val fragment: PreventUninstallFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        CommonUtils.trackEvent(PreventUninstallFragment::class.java.name, "clickOnTimerSize")

        fragment.quaternaryDialog = ChangeSizeOfTheTimerDialog(fragment.activity!!)
        fragment.quaternaryDialog?.setCancelable(false)
        fragment.quaternaryDialog?.show()
        fragment.quaternaryDialog?.setOnDismissListener {

        }

    }
}
