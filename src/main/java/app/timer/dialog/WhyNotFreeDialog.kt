/*
 * Shows an explanatory dialog with a single button. The window is sized to full width and content
 * height before the layout is set.
 */
package app.timer.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.RedGApplication
import app.overlay.CommonUtils

class WhyNotFreeDialog(context: Context) : Dialog(context, R.style.WideDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.trackEvent("WhyNotFreeDialog", "visit")
        // If the dialog has no window, no layout is set and the button gets no listener.
        if (window != null) {
            window!!.setLayout(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            setContentView(R.layout.dialog_why_not_free)
            // The button dismisses the dialog, then calls
            // RedGApplication.mainActivityComing().
            findViewById<MaterialButton>(R.id.btnGotIt).setOnClickListener {
                dismiss()
                // Only the log line depends on isShowing.
                if (!isShowing)
                    Log.d("TAG", "showDialogSetHoursMinutes: -->12")
                RedGApplication.mainActivityComing()
            }
        }
    }

}
