/*
 * Shows a dialog for setting a usage limit on one app, given by packageName. The title joins the
 * Set_Limit string with the app name that CommonUtils looks up. The set button hands the whole
 * dialog to ActionClickListener, which reads what it needs from it. The close icon dismisses the
 * dialog and calls RedGApplication.mainActivityComing().
 */
package app.timer.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.RedGApplication
import app.model.SelectAppModel
import app.overlay.CommonUtils
import unnamed.ActionClickListener

class SetHoursMinutesDialog(context: Context, @JvmField var packageName: String) :
    Dialog(context, R.style.WideDialog) {
    var appLimitListFilter = ArrayList<SelectAppModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.trackEvent("SetHoursMinutesDialog", "visit")
        if (window != null) {
            window!!.setLayout(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            setContentView(R.layout.dialog_set_hours_minutes)
            val appName = CommonUtils.getAppName(packageName, context)
            // For an app named Chess, this gives the Set_Limit text followed by " : Chess".
            val title = "${context.getString(R.string.Set_Limit)} : $appName"
            findViewById<TextView>(R.id.txtTitle).text = title
            val editHours1 = findViewById<TextInputLayout>(R.id.edtHours).editText!!.text
            val editMinutes2 = findViewById<TextInputLayout>(R.id.edtMinutes).editText!!.text
            findViewById<ImageView>(R.id.imgClose).setOnClickListener {
                dismiss()
                // Only the log line depends on isShowing; mainActivityComing runs on every tap.
                if (!isShowing)
                Log.d("TAG", "showDialogSetHoursMinutes: -->7")
                RedGApplication.mainActivityComing()
            }
            // Checks the fields and the sum of today's limits, then saves the limit and closes.
            findViewById<MaterialButton>(R.id.btnSetLimit).setOnClickListener(ActionClickListener(8, this))
        }
    }

}
