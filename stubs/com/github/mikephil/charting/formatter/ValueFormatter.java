// Stand-in for MPAndroidChart ValueFormatter.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public ValueFormatter() {}

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
