/*
 * Receives the device lookup started by AccessibilityClickListener and shows a long toast telling
 * the user how to reach the accessibility setting. The lowercased manufacturer picks the message:
 * Samsung and Xiaomi each get their own string, and every other device, matched or not, gets
 * goto_redXG. Text comes from the parent's host fragment, and any failure while building the toast
 * is caught and reported instead of thrown.
 */
package app.accessibility

import android.widget.Toast
import com.crashlytics.android.Crashlytics
import com.jaredrummler.android.device.DeviceName
import io.dalberia.RedGReduceGaming.R
import splitties.init.appCtx
import java.util.Locale

class ManufacturerCallback(private val parent : AccessibilityClickListener) : DeviceName.Callback {
    /**
     * A failed lookup, where e is non-null, ends here with no toast shown.
     */
    override fun onFinished(info: DeviceName.DeviceInfo, e: Exception?) {
        if (e == null) {
            // Branches are tried top to bottom and the first substring hit wins; for example, a
            // manufacturer of "Samsung" becomes "samsung", misses lg, huawei and moto, and takes
            // the Samsung branch.
            when {
                info.manufacturer.lowercase(Locale.getDefault()).contains("lg") -> {
                    try {
                        // Falls back to the application context when the fragment has no context.
                        parent.host.context.let {
                            // The duration 1 is Toast.LENGTH_LONG; getString goes through the
                            // fragment, so it needs the fragment to be attached.
                            Toast.makeText(it ?: appCtx, parent.host.getString(R.string.goto_redXG), 1)
                                .show()
                        }
                    } catch (e: Exception) {
                        // The exception is printed and sent to Crashlytics so a failed toast, such
                        // as getString on a detached fragment, does not escape the callback.
                        e.printStackTrace()
                        Crashlytics.logException(e)
                    }
                }
                info.manufacturer.lowercase(Locale.getDefault()).contains("huawei") -> {
                    try {
                        parent.host.context.let {
                            Toast.makeText(it ?: appCtx, parent.host.getString(R.string.goto_redXG), 1)
                                .show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Crashlytics.logException(e)
                    }
                }
                info.manufacturer.lowercase(Locale.getDefault()).contains("moto") -> {
                    try {
                        parent.host.context.let {
                            Toast.makeText(it ?: appCtx, parent.host.getString(R.string.goto_redXG), 1)
                                .show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Crashlytics.logException(e)
                    }
                }
                info.manufacturer.lowercase(Locale.getDefault()).contains("samsung") -> {
                    try {
                        parent.host.context.let {
                            Toast.makeText(
                                it ?: appCtx,
                                parent.host.getString(
                                    R.string.goto_acccessiblity_samsung
                                ),
                                1
                            ).show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Crashlytics.logException(e)
                    }
                }
                info.manufacturer.lowercase(Locale.getDefault()).contains("xiaomi") -> {
                    try {
                        parent.host.context.let {
                            Toast.makeText(
                                it ?: appCtx,
                                parent.host.getString(
                                    R.string.goto_acccessiblity_xiaomi
                                ),
                                1
                            ).show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Crashlytics.logException(e)
                    }
                }
                else -> {
                    // Any manufacturer not matched above gets the same goto_redXG hint as LG,
                    // Huawei and Moto.
                    try {
                        parent.host.context.let {
                            Toast.makeText(it ?: appCtx, parent.host.getString(R.string.goto_redXG), 1)
                                .show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Crashlytics.logException(e)
                    }
                }
            }
        }
    }

}
