// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout: a FrameLayout that turns a downward
// pull (over itself or its children) into a refresh; no spinner is drawn.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final int PULL_DP = 32;
    private final float pullDistance;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY = Float.NaN;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = PULL_DP * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Only records the state; it never calls the listener (as in the library). */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    // While the content sits at its top, children may not stop us intercepting a pull.
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        if (canChildScrollUp()) super.requestDisallowInterceptTouchEvent(disallow);
        else if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(disallow);
    }

    /** Returns true once the gesture has become a pull (which starts the refresh). */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = isEnabled() && !refreshing && !canChildScrollUp() ? ev.getY() : Float.NaN;
                return false;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                boolean pulled = !Float.isNaN(downY) && ev.getY() - downY >= pullDistance;
                if (pulled || ev.getActionMasked() == MotionEvent.ACTION_UP) downY = Float.NaN;
                if (pulled) {
                    refreshing = true;
                    if (listener != null) listener.onRefresh();
                }
                return pulled;
            default:
                downY = Float.NaN;
                return false;
        }
    }

    private boolean canChildScrollUp() {
        return getChildCount() > 0 && getChildAt(0).canScrollVertically(-1);
    }
}
