/*
 * Reacts to the prevent-uninstall switch. Turning it on needs a subscription and an active device
 * admin; without an active admin, it asks to activate one through AdminRequestClickListener.
 * Turning it off asks for confirmation before calling removeCheat. Every branch calls
 * setPreventUninstall on the fragment before any dialog or toast, so the fragment's state is set
 * first and the dialogs only decide the follow-up.
 */
package app.accessibility

import android.content.ComponentName
import android.widget.CompoundButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.utils.RedGSharePref
import splitties.init.appCtx
import splitties.toast.toast
import timber.log.Timber

class AdminToggleListener constructor(private val fragment: PreventUninstallFragment, private val adminComponent: ComponentName) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {

        if (isChecked) {

            if (RedGSharePref.subStatus) {
                // With the admin already active there is nothing to ask, so the on state is kept
                // directly.
                if (fragment.devicePolicyManager!!.isAdminActive(fragment.adminComponent!!)) {
                    Timber.d("bindAdmin12==>>")
                    fragment.setPreventUninstall(true)
                } else {
                    // Without an active admin the on state is refused for now; YES hands off to
                    // AdminRequestClickListener to launch the admin screen, and NO just closes the
                    // dialog.
                    fragment.setPreventUninstall(false)
                    val builder = MaterialAlertDialogBuilder(fragment.context)
                    builder.setTitle(fragment.getString(R.string.uninstall_request_alert_title_1))
                    builder.setMessage(fragment.getString(R.string.uninstall_request_alert_message_1))
                    builder.setCancelable(false)
                    builder.setPositiveButton(fragment.getString(R.string.YES), AdminRequestClickListener(fragment, adminComponent))
                    builder.setNegativeButton(fragment.getString(R.string.NO)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    builder.show()
                }
            } else {

                fragment.setPreventUninstall(false)
                // Falls back to the application context when the fragment is detached
                (fragment.context ?: appCtx).toast(fragment.getString(R.string.this_is_premium_feature))

            }
        } else {
            Timber.d("bindAdmin13==>>")
            // Unchecking does not turn protection off by itself: the on state is set back, and
            // only YES in the confirmation dialog goes on to removeCheat.
            fragment.setPreventUninstall(true)
            val builder = MaterialAlertDialogBuilder(fragment.context)
            builder.setTitle(fragment.getString(R.string.uninstall_request_alert_title_2))
            builder.setMessage(fragment.getString(R.string.uninstall_request_alert_message_2))
            builder.setCancelable(false)
            builder.setPositiveButton(fragment.getString(R.string.YES)) { _, _ ->
                fragment.removeCheat()
            }
            builder.setNegativeButton(fragment.getString(R.string.NO)) { dialog, _ ->
                dialog.dismiss()
            }
            builder.show()

        }
    }
}
