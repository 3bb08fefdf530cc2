/*
 * Touch listener that drags the OverlayTimer overlay: on each move it writes new x and y, shifted
 * by fixed offsets, into the layout params it was given and relays the overlay out with them.
 */
package app.overlay.block

import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

class OverlayDragListener (private val layoutParams: WindowManager.LayoutParams)
    : View.OnTouchListener {

    /**
     * Always returns true, so the view consumes every touch, including actions other than down and
     * move.
     */
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        val offset = -150
        val offsetY = -100
        var initialX = 0
        val initialY = 0
        var initialTouchX = 0f
        var initialTouchY = 0f
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = layoutParams.x
                initialTouchX = event.rawX
                initialTouchY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                layoutParams.x=(initialX + (event.rawX - initialTouchX) + offset).toInt()
                layoutParams.y=(initialY + (event.rawY - initialTouchY) + offsetY).toInt()
                // Relays out OverlayTimer.overlayView through OverlayTimer.windowManager rather
                // than the touched view, so both must be set while dragging.
                OverlayTimer.windowManager!!.updateViewLayout(OverlayTimer.overlayView, layoutParams)
            }
        }
        return true
    }
}
