/*
 * Opens a SelectAppDialog when the add button is tapped and stores it on the fragment, so the
 * fragment's onStop can dismiss it. An IndexedDismissListener with index 0 and this listener is
 * attached for when it closes.
 */
package app.accessibility

import android.view.View
import app.overlay.CommonUtils
import app.timer.dialog.SelectAppDialog
import unnamed.IndexedDismissListener

class AddAppClickListener(val fragment:AppListFragment,val view: View): View.OnClickListener {
    override fun onClick(v: View?) {
        CommonUtils.trackEvent(
            AppSettingsFragment::class.java.name,
            "clickOnAddApp"
        )
        fragment.addAppDialog = SelectAppDialog(fragment.activity!!)
        fragment.addAppDialog?.let { it.show() }
        fragment.addAppDialog?.setOnDismissListener(
            IndexedDismissListener(0,this)
        )
    }

}
