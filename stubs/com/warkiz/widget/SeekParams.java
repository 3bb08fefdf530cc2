// Stand-in for com.warkiz.widget.SeekParams: the state passed to OnSeekChangeListener.onSeeking.
package com.warkiz.widget;

public class SeekParams {
    public float progressFloat;
    /** The tick text at this progress, or null when the bar has no tick texts. */
    public String tickText;
}
