/*
 * Holds window managers and views for two overlays in one shared object, and draws the second one,
 * a button panel at the bottom end of the screen. showOverlay adds, repositions or removes
 * blockOverlayView depending on its show and updatePosition flags. It records in
 * CommonUtils.isPermissionRequested whether the panel is on screen. OpenPermissionClickListener
 * reads all four fields to tear both overlays down.
 */
package app.overlay.block

import android.content.Context
import android.content.res.Resources
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import app.overlay.CommonUtils
import io.dalberia.RedGReduceGaming.R
import unnamed.ActionClickListener

object BlockOverlayManager {

    /**
     * showOverlay never touches these two; OpenPermissionClickListener removes appOverlayView
     * through this manager.
     */
    @JvmField var appWindowManager: WindowManager? = null
    @JvmField var appOverlayView: View? = null

    /**
     * Created on the first showOverlay call and reused afterwards.
     */
    @JvmField var blockWindowManager: WindowManager? = null
    /**
     * Inflated once and kept; its windowToken tells whether it is currently added to the window.
     */
    @JvmField var blockOverlayView: View? = null


    /**
     * Method for make an overlay view and show on the window for block apps
     */
    fun showOverlay(
        context: Context,
        show: Boolean,
        canShow: Boolean?,
        updatePosition: Boolean
    ) {

        // canShow must be non-null: null throws here, and false returns before anything is
        // created.
        if(!canShow!!){
            return
        }
        if (blockWindowManager == null) {
            blockWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }

        // set the layout parameters of the OverlayView
        val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels / 2 +
                (Resources.getSystem().displayMetrics.widthPixels / 4)

        // TYPE_ACCESSIBILITY_OVERLAY can only be added from an accessibility service context;
        // FLAG_NOT_FOCUSABLE keeps key input with the window underneath.
        val params = WindowManager.LayoutParams(
            screenWidth,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or WindowManager.LayoutParams.FLAG_SPLIT_TOUCH or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )

        params.gravity = Gravity.BOTTOM or Gravity.END





        // inflate the layout of the overlay view
        val layout = FrameLayout(context)
        val layoutInflater = LayoutInflater.from(context)
        if (blockOverlayView == null) {
            blockOverlayView = layoutInflater.inflate(
                R.layout.block_window_device_admin_button,
                layout
            )
        }

        //back to event
        blockOverlayView!!.findViewById<View>(R.id.btnBack).setOnClickListener(
            ActionClickListener(
                27,
                context
            )
        )

        if (show){
            if (blockOverlayView != null) {
                // A null windowToken means the view is not added yet, so repeated show calls never
                // add it twice.
                if (blockOverlayView?.windowToken == null) {
                    blockWindowManager!!.addView(blockOverlayView, params)
                    CommonUtils.isPermissionRequested=true
                }
            }
        }else {
                if (blockOverlayView != null) {
                    if (blockOverlayView?.windowToken != null) {
                        // With show false and the view on screen, updatePosition chooses between
                        // relaying it out with the new params and removing it; the flag stays true
                        // only when the view stays.
                        if(updatePosition) {
                        blockWindowManager!!.updateViewLayout(blockOverlayView, params)
                        CommonUtils.isPermissionRequested=true
                        }else {
                            blockWindowManager!!.removeView(blockOverlayView)
                            CommonUtils.isPermissionRequested=false
                        }
                }
            }
        }
    }
}
