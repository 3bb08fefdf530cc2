package app.overlay.chart

import app.overlay.CommonUtils
import p.g.a.a.f.e

class DurationValueFormatter(

    private val totalDuration: Long

) : e() {
    /**
     * value is a percentage of totalDuration, so 25f with 3,600,000 ms gives 900,000 ms.
     */
    override fun a(value: Float): String {
        val percent = value.toDouble()
        val duration = ((percent * totalDuration.toDouble()) / 100).toLong()
        return CommonUtils.formatDuration(
            millis = duration,
            style = 110
        )
    }
}
