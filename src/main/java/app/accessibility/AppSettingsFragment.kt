/*
 * Builds the settings screen, logs a visit event and wires each text row to a handler that logs
 * its own event name through CommonUtils.trackEvent. The Telegram, contact, terms and privacy rows
 * open a URL from string resources with an ACTION_VIEW intent. Two dialog fields are held so
 * onStop can close them when the screen is no longer visible.
 */
package app.accessibility

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.overlay.CommonUtils
import io.dalberia.RedGReduceGaming.R
import splitties.toast.toast

class AppSettingsFragment : Fragment() {

    var rootView: View? = null
    @JvmField var timerFormatDialog: Dialog? = null
    @JvmField var dailyHoursDialog: Dialog? = null


    /**
     * Dismissing here keeps a dialog from outliving the visible screen; isShowing skips dialogs
     * that are already closed.
     */
    override fun onStop() {
        super.onStop()
        dailyHoursDialog?.also {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        timerFormatDialog?.also {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_app_settings, container, false)
        CommonUtils.trackEvent(AppSettingsFragment::class.java.name, "visitAppSettingsFragment")


        // Each handler is bound by method reference, so its parameter must stay View? to match
        // View.OnClickListener.
        rootView!!.findViewById<TextView>(R.id.txtJoinUsTelegram).also {
            it.setOnClickListener(this::clickOnJoinUsTelegram)
        }

        rootView!!.findViewById<TextView>(R.id.txtContactUs).also {
            it.setOnClickListener(this::clickOnContactUs)
        }

        rootView!!.findViewById<TextView>(R.id.txtTerms).also {
            it.setOnClickListener(this::clickOnTerms)

        }

        rootView!!.findViewById<TextView>(R.id.txtPrivacy).also {
            it.setOnClickListener(this::clickOnPrivacy)
        }

        rootView!!.findViewById<TextView>(R.id.txtCredits).also {
            it.setOnClickListener(this::clickOnCredits)

        }

        rootView!!.findViewById<TextView>(R.id.txtChangeDailyHoursLimit).also {
            it.setOnClickListener(this::clickOnChangeDailyHoursLimit)

        }

        rootView!!.findViewById<TextView>(R.id.txtChangeTimerFormat).also {
            it.setOnClickListener(this::clickOnChangeTimerFormat)

        }

        return rootView
    }

    private fun clickOnJoinUsTelegram(view: View?) {
        CommonUtils.trackEvent(AppSettingsFragment::class.java.name, "clickOnJoinUsTelegram")
        // The resource text is percent-decoded with Uri.decode before parsing, so escapes such as
        // %2F become real characters.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Uri.decode(getString(R.string.url_telegram))))
        startActivity(intent)

    }

    private fun clickOnContactUs(view: View?) {
        CommonUtils.trackEvent(AppSettingsFragment::class.java.name, "clickOnContactUs")
        // activity is null when the fragment is detached; the tap is then answered with a toast on
        // the clicked view's context instead of starting the intent, since startActivity needs a
        // host.
        if (activity == null) {
            view?.context?.toast(getString(R.string.something_wrong))
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Uri.decode(getString(R.string.url_contact))))
            startActivity(intent)
        }
    }


    private fun clickOnTerms(view: View?) {
        CommonUtils.trackEvent(AppSettingsFragment::class.java.name, "clickOnTerms")
        if (activity == null) {
            view?.context?.toast(getString(R.string.something_wrong))
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Uri.decode(getString(R.string.url_terms))))
            startActivity(intent)
        }


    }

    private fun clickOnPrivacy(view: View?) {
        CommonUtils.trackEvent(AppSettingsFragment::class.java.name, "clickOnPrivacy")
        if (activity == null) {
            view?.context?.toast(getString(R.string.something_wrong))
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Uri.decode(getString(R.string.url_privacy))))
            startActivity(intent)
        }


    }

    private fun clickOnCredits(view: View?) {
        // The second argument is the event name recorded for this tap; the first, the fragment's
        // class name, is shared by every event on this screen.
        CommonUtils.trackEvent(AppSettingsFragment::class.java.name, "clickOnCredits")

    }

    private fun clickOnChangeDailyHoursLimit(view: View?) {
        CommonUtils.trackEvent(AppSettingsFragment::class.java.name, "clickOnChangeDailyHoursLimit")
    }

    private fun clickOnChangeTimerFormat(view: View?) {
        CommonUtils.trackEvent(AppSettingsFragment::class.java.name, "clickOnChangeTimerFormat")

    }
}
