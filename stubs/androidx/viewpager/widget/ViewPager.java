// Stand-in for androidx.viewpager.widget.ViewPager: a FrameLayout showing the current page's fragment
// (no swiping, no off-screen pages).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;

public class ViewPager extends FrameLayout {
    private FragmentPagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null && adapter.getCount() > 0) show(0);
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Out-of-range items are clamped; ignored without an adapter or pages. */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) return;
        currentItem = Math.max(0, Math.min(item, adapter.getCount() - 1));
        show(currentItem);
    }

    private void show(int position) {
        // A missing id is generated here; the library's fragment adapter throws when the pager has
        // no id.
        if (getId() == NO_ID) setId(generateViewId());
        adapter.instantiateItem(this, position);
    }
}
