/*
 * Handles a tap on an app's limit control. Subscribers get a non-cancelable SetHoursMinutesDialog
 * for that package, stored on the fragment and given an IndexedDismissListener with index 1.
 * Everyone else gets a short premium-feature toast.
 */
package app.accessibility

import android.view.View
import android.widget.Toast
import app.model.GameItemModel
import app.timer.dialog.SetHoursMinutesDialog
import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.utils.RedGSharePref
import splitties.init.appCtx
import unnamed.IndexedDismissListener

class AppLimitClickAction(val fragment: AppListFragment, val view: View): Function2<GameItemModel, Int, Unit> {
    override fun invoke(item: GameItemModel, position: Int) {
        if (RedGSharePref.subStatus) {
            fragment.appLimitDialog = SetHoursMinutesDialog(
                fragment.context!!,
                item.appPackageName
            )
            fragment.appLimitDialog?.let { dialogue ->
                dialogue.setCancelable(false)
                dialogue.show()
            }
            fragment.appLimitDialog?.setOnDismissListener(
                IndexedDismissListener(1,this)
            )
        } else {
            val errorMsg = fragment.getString(R.string.this_is_premium_feature)
            // Falls back to the application context when the fragment is detached and its context
            // is null.
            Toast.makeText(fragment.context ?: appCtx, errorMsg, Toast.LENGTH_SHORT).show()
        }
    }

}
