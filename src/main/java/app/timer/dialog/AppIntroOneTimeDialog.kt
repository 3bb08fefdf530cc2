package app.timer.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.app.overlay.CommonUtils
import kotlinx.android.synthetic.main.dialog_app_intro_one_time.*

class AppIntroOneTimeDialog(context: Context) : Dialog(context, R.style.WideDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.trackEvent("SetTimerFormatDialog", "visit")
        window?.also {
            window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContentView(R.layout.dialog_app_intro_one_time)
            imgView.setImageResource(R.drawable.intro_screen_timer_visual)

            // This dialog is page 0 of a 2-page indicator, so the first dot is highlighted.
            CommonUtils.setupPageIndicator(layoutDots, 0, 2, context)

            btnNext.text = context.getString(R.string.Next)

            txtTitle.text = context.getString(R.string.onetime_intro_title1)
            txtDetails.text = context.getString(R.string.onetime_intro_details1)

            // Dismissing before showing page two keeps only one intro dialog on screen at a time.
            btnNext.setOnClickListener {
                dismiss()
                AppIntroOneTimeDialog2(context).show()
            }
        }
    }
}
