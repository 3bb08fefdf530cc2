package app.service

import app.overlay.CommonUtils
import app.overlay.block.OverlayTimer

/**
 * Both arguments are ignored; the overlay is hidden only while it shows.
 */
class ServiceStateUpdater(private val holder : ServiceWrapper) : (Int, Int) -> Unit {
    override fun invoke(rotation: Int, scaleType: Int) {
        if (CommonUtils.isTimerOverlayShown) {
            OverlayTimer.setOverlayVisible(holder.service, false, holder.service.currentPackage)
        }
    }
}
