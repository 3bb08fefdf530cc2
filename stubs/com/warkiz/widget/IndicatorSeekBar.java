// Stand-in for com.warkiz.widget.IndicatorSeekBar: a framework SeekBar whose steps are the tick texts of the
// layout's app:isb_tick_texts_array (max = count - 1), or 0..100 without ticks; no indicator is drawn.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    // The app's own attributes, written app:... in the layouts
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private CharSequence[] tickTexts;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int arrayRes = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "isb_tick_texts_array", 0);
        if (arrayRes != 0) tickTexts = getResources().getTextArray(arrayRes);
        setMax(tickTexts != null && tickTexts.length > 0 ? tickTexts.length - 1 : 100);
        setKeyProgressIncrement(1);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) listener.onSeeking(params(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    /** No indicator is drawn, so the format is not used. */
    public void setIndicatorTextFormat(String format) {
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /** Rounds to the nearest step (a tick index when the bar has tick texts). */
    public synchronized void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    private SeekParams params(int progress) {
        SeekParams p = new SeekParams();
        p.progressFloat = progress;
        if (tickTexts != null && progress >= 0 && progress < tickTexts.length) {
            p.tickText = String.valueOf(tickTexts[progress]);
        }
        return p;
    }
}
