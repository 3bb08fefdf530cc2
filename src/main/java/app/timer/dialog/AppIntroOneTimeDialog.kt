/*
 * Shows a full-screen first page of a one-time intro, recording a visit event when the dialog is
 * created. Its picture, title, details and "Next" label are filled from resources. The dots row
 * marks this as the first of two pages. The rest of the flow is handed to an ActionClickListener
 * bound to this dialog.
 */
package app.timer.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.dalberia.RedGReduceGaming.R
import app.overlay.CommonUtils
import unnamed.ActionClickListener

class AppIntroOneTimeDialog(context: Context) : Dialog(context, R.style.WideDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.trackEvent("AppIntroOneTimeDialog", "visit")
        // All layout and view setup sits inside this block, so nothing is inflated or wired when
        // the dialog has no window.
        window?.also {
            window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContentView(R.layout.dialog_app_intro_one_time)
            findViewById<ImageView>(R.id.imgView).setImageResource(R.drawable.intro_screen_timer_visual)

            // Index 0 with a count of 2 marks this view as the first of two pages.
            CommonUtils.setupPageIndicator(findViewById<LinearLayout>(R.id.layoutDots), 0, 2, context)

            findViewById<Button>(R.id.btnNext).text = context.getString(R.string.Next)

            findViewById<TextView>(R.id.txtTitle).text = context.getString(R.string.onetime_intro_title1)
            findViewById<TextView>(R.id.txtDetails).text = context.getString(R.string.onetime_intro_details1)

            // Next shows page two in this dialog, and OK there closes it.
            findViewById<Button>(R.id.btnNext).setOnClickListener(ActionClickListener(5, this))
        }
    }
}
