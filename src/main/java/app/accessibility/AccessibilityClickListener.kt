/*
 * When the accessibility service is off, a click starts a DeviceName lookup by this device's
 * codename and model, whose result ManufacturerCallback turns into a hint toast, then opens the
 * system accessibility settings and sets CommonUtils.isScreenLocked.
 */
package app.accessibility

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import app.overlay.CommonUtils
import com.jaredrummler.android.device.DeviceName

class AccessibilityClickListener(val host : TurnOnPermissionFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!(CommonUtils.isAccessibilityServiceEnabled(host.context!!))) {
            val c = host.activity!!.applicationContext
            // Resolve the device manufacturer to show a matching settings hint
            val deviceRequest: DeviceName.Request = DeviceName.Request(c, null)
            deviceRequest.codename = Build.DEVICE
            deviceRequest.model = Build.MODEL
            deviceRequest.request(ManufacturerCallback(this))
            val a11yIntent = Intent(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
            // Started for a result on the host activity, so the reply arrives there with request
            // code 9003.
            host.activity!!.startActivityForResult(a11yIntent, 9003)
            CommonUtils.isScreenLocked = true
        }
    }
}
