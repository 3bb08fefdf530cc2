/*
 * Click handler that passes a feedback form link to CommonUtils.openInChrome, reports (1, 1) to
 * the callback and removes the overlay view, only while the view is attached.
 */
package app.overlay

import android.view.View
import android.view.WindowManager

class OverlayDismissClickListener(
    private val view: View,
    private val callback: ((Int, Int) -> Unit)?,
    private val windowManager: WindowManager
) : View.OnClickListener {
    override fun onClick(clickedView: View?) {
        if (view.isAttachedToWindow) {
            CommonUtils.openInChrome("https://feedback.example/form")
            callback?.invoke(1, 1)
            windowManager.removeView(view)
            CommonUtils.isBlockWindowShown=false
        }
    }
}
