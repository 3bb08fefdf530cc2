// Stand-in for MPAndroidChart Transformer: empty.
package com.github.mikephil.charting.utils;

public class Transformer {
    public Transformer() {}
}
