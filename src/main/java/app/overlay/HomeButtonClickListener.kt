/*
 * Click handler for an overlay button that starts the home screen, reports (1, 1) to the callback,
 * removes the overlay view and clears CommonUtils.isBlockWindowShown.
 */
package app.overlay

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager

class HomeButtonClickListener(
    private val view: View,
    private val context: Context,
    private val callback: ((Int, Int) -> Unit)?,
    private val windowManager: WindowManager
) : View.OnClickListener {
    override fun onClick(clickedView: View?) {
        // After removal the view is detached, so a second click does nothing instead of making
        // removeView throw.
        if (view.isAttachedToWindow) {
            val startMain =
                Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            // NEW_TASK is required because context may not be an activity.
            startMain.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(startMain)
            callback?.invoke(1, 1)
            windowManager.removeView(view)
            CommonUtils.isBlockWindowShown=false
        }
    }
}
