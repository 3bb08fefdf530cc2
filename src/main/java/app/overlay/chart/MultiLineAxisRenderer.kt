/*
 * X-axis renderer for the chart library that draws each label on two lines. The formatted text is
 * split on newlines and trailing empty lines are dropped; the first two remaining lines are drawn
 * one under the other with the axis label paint, and any later lines are ignored. A failure while
 * drawing a label is logged to Crashlytics and caught, so the rest of the chart still draws.
 */
package app.overlay.chart

import android.graphics.Canvas
import com.crashlytics.android.Crashlytics
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class MultiLineAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    transformer: Transformer?
) : XAxisRenderer(
    viewPortHandler, xAxis,
    transformer
) {

    override fun drawLabel(
        c: Canvas,
        formattedLabel: String,
        x: Float,
        y: Float,
        anchor: MPPointF,
        angleDegrees: Float
    ) {
        try {
            val line = formattedLabel.split("\n".toRegex())
            val line2 = mutableListOf<String>()

            // drop trailing empty lines
            run {
                if (line.isNotEmpty()) {
                    // Walks back from the end; nextIndex() + 1 is the count up to the last
                    // non-empty line, e.g. ["Mon", "2h", ""] keeps two.
                    val i = line.listIterator(line.size)
                    while (i.hasPrevious())
                        if (i.previous().isNotEmpty())
                            return@run line.take(i.nextIndex() + 1)
                }
                // A label whose lines are all empty gives an empty list.
                emptyList()
            }.toTypedArray().also { line2.addAll(it) }

            // Both lines are read before drawing, so a label with fewer than two lines throws here
            // and nothing is drawn for it.
            val line1 = line2.first()
            val line3 = line2[1]
            Utils.drawXAxisValue(c, line1, x, y, mAxisLabelPaint, anchor, angleDegrees)
            // The second line sits one label text size below the first.
            Utils.drawXAxisValue(
                c,
                line3,
                x,
                y + mAxisLabelPaint.getTextSize(),
                mAxisLabelPaint,
                anchor,
                angleDegrees
            )
        } catch (exception: Exception) {
            Crashlytics.logException(exception)
            exception.printStackTrace()
        }
    }


}
