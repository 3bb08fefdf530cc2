// Stand-in for MPAndroidChart ViewPortHandler: empty.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    public ViewPortHandler() {}
}
