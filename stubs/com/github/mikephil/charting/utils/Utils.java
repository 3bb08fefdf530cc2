// Stand-in for MPAndroidChart Utils.
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class Utils {
    private Utils() {}

    /**
     * Draws text so that the point (x, y) sits at the anchor.x / anchor.y fractions
     * of the text bounds (0,0 = top left); rotated around the point when angleDegrees is not 0.
     */
    public static void drawXAxisValue(Canvas canvas, String text, float x, float y, Paint paint, MPPointF anchor,
            float angleDegrees) {
        Paint.Align savedAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float ax = anchor == null ? 0f : anchor.x;
        float ay = anchor == null ? 0f : anchor.y;
        // drawText takes the baseline origin; bounds are relative to it (top is negative).
        float drawX = x - bounds.left - ax * bounds.width();
        float drawY = y - bounds.top - ay * bounds.height();
        if (angleDegrees != 0f) {
            canvas.save();
            canvas.rotate(angleDegrees, x, y);
            canvas.drawText(text, drawX, drawY, paint);
            canvas.restore();
        } else {
            canvas.drawText(text, drawX, drawY, paint);
        }
        paint.setTextAlign(savedAlign);
    }
}
