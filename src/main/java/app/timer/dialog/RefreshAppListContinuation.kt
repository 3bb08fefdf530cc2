/*
 * Rebuilds SelectAppDialog's app list from the launcher activities installed on the device.
 * Packages are deduplicated, and the app's own package is left out. Each remaining package becomes
 * a SelectAppModel carrying its name and icon, and the list is sorted by name. The sorted result
 * is then handed to the adapter on the main thread, where the progress bar is also hidden.
 */
package app.timer.dialog

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import com.crashlytics.android.Crashlytics
import io.dalberia.RedGReduceGaming.R
import app.model.SelectAppModel
import app.overlay.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RefreshAppListContinuation(val dialog: SelectAppDialog) {
    /**
     * Declared as a CoroutineScope extension so it can launch onto Main at the end. Everything
     * before that launch runs on the caller's dispatcher, including the package manager query.
     */
    fun CoroutineScope.refresh() {
        dialog.appItems.clear()
        // A set is needed because one package can expose several launcher activities and would
        // otherwise be listed more than once.
        val uniquePackages = HashSet<String>()

        val i = Intent(Intent.ACTION_MAIN, null)
        i.addCategory(Intent.CATEGORY_LAUNCHER)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        val availableActivities = dialog.context.packageManager.queryIntentActivities(
            i,
            0
        )
        for (ai in availableActivities) {
            ai.activityInfo?.applicationInfo?.packageName?.also {
                // The comparison ignores case, and every other package is kept.
                if (!it.equals(dialog.context.packageName, true)) {
                    uniquePackages.add(ai.activityInfo!!.applicationInfo.packageName)
                }
            }
        }

        // An exception from the name or icon lookup, including a null icon failing the !! check,
        // skips only that package. The exception is logged and the loop goes on.
        uniquePackages.forEach { packageName ->
            try {
                dialog.appItems.add(
                    SelectAppModel(
                        packageName,
                        CommonUtils.getAppName(packageName, dialog.context),
                        CommonUtils.getAppIcon(packageName, dialog.context)!!
                    )
                )
            } catch (e: Exception) {
                Crashlytics.logException(e)
                e.printStackTrace()
            }
        }
        // sortedAllAppList is the full, ordered list that searches filter and that an empty query
        // restores.
        dialog.sortedAllAppList =
            dialog.appItems.sortedBy { it.appName }

        launch(Dispatchers.Main) {
            dialog.mSocialAppListListItemAdapter.setAllAppList(dialog.sortedAllAppList)
            dialog.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        }
    }
}
