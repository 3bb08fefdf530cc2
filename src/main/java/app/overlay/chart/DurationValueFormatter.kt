/*
 * Chart value formatter that reads each axis value as a percent of totalDuration and shows the
 * matching time, e.g. 25 of 3,600,000 ms gives 900,000 ms, formatted by CommonUtils with style
 * 110.
 */
package app.overlay.chart

import app.overlay.CommonUtils
import com.github.mikephil.charting.formatter.ValueFormatter

class DurationValueFormatter(

    private val totalDuration: Long

) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val percent = value.toDouble()
        val duration = ((percent * totalDuration.toDouble()) / 100).toLong()
        return CommonUtils.formatDuration(
            millis = duration,
            style = 110
        )
    }
}
