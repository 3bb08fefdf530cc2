package app.overlay.chart

import android.graphics.Canvas
import com.crashlytics.android.Crashlytics
import p.g.a.a.d.o_2
import p.g.a.a.l.g
import p.g.a.a.m.c
import p.g.a.a.m.f
import p.g.a.a.m.h

/**
 * Draws each axis label as two stacked lines split on "\n". Lines beyond the second are not drawn.
 */
class MultiLineAxisRenderer(
    viewPortHandler: h,
    xAxis: o_2,
    transformer: f?
) : g(
    viewPortHandler, xAxis,
    transformer
) {

    override fun c(
        c: Canvas,
        formattedLabel: String,
        x: Float,
        y: Float,
        anchor: c,
        angleDegrees: Float
    ) {
        try {
            val line = formattedLabel.split("\n".toRegex())
            val line2 = mutableListOf<String>()

            // drop trailing empty lines
            run {
                // Walks back to the last non-empty line and keeps everything up to it, so
                // "a\nb\n\n" gives [a, b]. An all-empty label gives an empty list.
                if (line.isNotEmpty()) {
                    val i = line.listIterator(line.size)
                    while (i.hasPrevious())
                        if (i.previous().isNotEmpty())
                            return@run line.take(i.nextIndex() + 1)
                }
                emptyList()
            }.toTypedArray().also { line2.addAll(it) }

            // With fewer than two lines left this throws. The catch below logs it and the label is
            // not drawn.
            val line1 = line2.first()
            val line3 = line2[1]
            p.g.a.a.m.g.f(c, line1, x, y, e, anchor, angleDegrees)
            // The second line sits one text size of e below the first.
            p.g.a.a.m.g.f(
                c,
                line3,
                x,
                y + e.getTextSize(),
                e,
                anchor,
                angleDegrees
            )
        } catch (exception: Exception) {
            Crashlytics.logException(exception)
            exception.printStackTrace()
        }
    }


}
