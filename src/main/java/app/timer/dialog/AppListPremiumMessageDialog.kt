/*
 * Shows a full-width, content-height notice about the premium app list and records a visit event
 * when it is created. Its single "Got it" button dismisses the dialog and then records a click
 * event.
 */
package app.timer.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import io.dalberia.RedGReduceGaming.R
import app.overlay.CommonUtils

class AppListPremiumMessageDialog(context: Context) : Dialog(context, R.style.WideDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.trackEvent("AppListPremiumMessageDialog", "visit")
        window?.also {
            window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setContentView(R.layout.dialog_app_list_premium_message)
            // Dismissing first still lets the tracking call run, because dismiss does not stop the
            // rest of the listener.
            findViewById<Button>(R.id.btnGotIt).setOnClickListener {
                dismiss()
                CommonUtils.trackEvent("NUXAppListPremiumMessageDialog_GotItButton_Clicked", "clicks")
            }
        }
    }
}
