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
import app.model.SelectAppModel
import app.overlay.CommonUtils

/**
 * Dialog for entering a daily limit for one package. It is titled with that app's name.
 */
class SetHoursMinutesDialog(context: Context, private var packageName: String) :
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
            val title = "${context.getString(R.string.Set_Limit)} : $appName"
            findViewById<TextView>(R.id.txtTitle).text = title
            val editHours1 = findViewById<TextInputLayout>(R.id.edtHours).editText!!.text
            val editMinutes2 = findViewById<TextInputLayout>(R.id.edtMinutes).editText!!.text
            // Closing dismisses without saving a limit.
            findViewById<ImageView>(R.id.imgClose).setOnClickListener {
                dismiss()
                if (!isShow)
                Log.d("TAG", "showDialogSetHoursMinutes: -->7")
                RestrictAppServiceApp.mainActivityComing()
            }
            findViewById<MaterialButton>(R.id.btnSetLimit).setOnClickListener {
                val hours = findViewById<TextInputLayout>(R.id.edtHours).editText!!.text.toString().trim()
                val minutes = findViewById<TextInputLayout>(R.id.edtMinutes).editText!!.text.toString().trim()
                // Blank or non-numeric fields count as 0, and seconds are always 00. Hours "2" and
                // minutes "5" give "02:05:00".
                val limit = String.format(
                    "%02d:%02d:00",
                    hours.toIntOrNull() ?: 0,
                    minutes.toIntOrNull() ?: 0
                )
                // The limit is saved before the dialog closes.
                setNewDailyLimit(packageName, limit)
                dismiss()
            }
        }
    }

}
