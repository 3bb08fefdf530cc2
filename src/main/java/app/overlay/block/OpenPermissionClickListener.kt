/*
 * Click handler that closes both overlays kept in BlockOverlayManager when the app overlay is on
 * screen, then opens IntroLimitPermissionActivity in a fresh task.
 */
package app.overlay.block

import android.content.Context
import android.content.Intent
import android.view.View
import app.overlay.CommonUtils
import io.dalberia.RedGReduceGaming.activities.IntroLimitPermissionActivity

class OpenPermissionClickListener(
    private val onDismiss: (() -> Unit)?,
    private val context: Context
):View.OnClickListener{
    override fun onClick(clickedView: View?) {
        // All teardown depends on appOverlayView being attached; the activity below starts either
        // way.
        if (BlockOverlayManager.appOverlayView?.windowToken != null) {
            if (BlockOverlayManager.blockWindowManager!=null) {
                if (BlockOverlayManager.blockOverlayView != null) {
                    if (BlockOverlayManager.blockOverlayView?.windowToken != null) {
                        BlockOverlayManager.blockWindowManager!!.removeView(BlockOverlayManager.blockOverlayView)
                        CommonUtils.isPermissionRequested=false
                    }
                }
            }
            // onDismiss runs before appOverlayView is removed; appWindowManager must be set
            // whenever appOverlayView is attached, or the !! below throws.
            onDismiss?.invoke()
            BlockOverlayManager.appWindowManager!!.removeView(BlockOverlayManager.appOverlayView)
            CommonUtils.isBlockWindowShown=false
        }
        context.startActivity(
            Intent(context,IntroLimitPermissionActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // CLEAR_TASK together with NEW_TASK drops any activities already in the target
                // task, and NEW_TASK lets a non-activity context start it.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        )
    }

}
