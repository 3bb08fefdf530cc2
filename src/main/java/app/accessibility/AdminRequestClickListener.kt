/*
 * Starts the system device-admin activation screen when the dialog's positive button is pressed,
 * passing the admin component and an explanation string; the result is delivered to the fragment's
 * onActivityResult.
 */
package app.accessibility

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import io.dalberia.RedGReduceGaming.R

class AdminRequestClickListener constructor(val fragment: PreventUninstallFragment, val adminComponent: ComponentName) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Dismisses first so the dialog is gone before the admin screen covers it.
        dialog.dismiss()
        val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent)
        intent.putExtra(
            DevicePolicyManager.EXTRA_ADD_EXPLANATION,
            fragment.getString(R.string.prevent_uninstall_permission_description)
        )
        // 9999 is the request code for the device admin activation result
        fragment.startActivityForResult(intent, 9999)
    }
}
