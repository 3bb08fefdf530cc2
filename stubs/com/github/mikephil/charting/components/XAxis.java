// Stand-in for MPAndroidChart XAxis: empty.
package com.github.mikephil.charting.components;

public class XAxis {
    public XAxis() {}
}
