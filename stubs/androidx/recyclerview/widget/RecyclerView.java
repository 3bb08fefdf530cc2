// Stand-in for androidx.recyclerview.widget.RecyclerView: a vertical LinearLayout that creates and binds
// one row per adapter item (no recycling, no layout managers).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    private Adapter<?> adapter;
    private final List<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) this.adapter.views.remove(this);
        this.adapter = adapter;
        if (adapter != null) adapter.views.add(this);
        rebuild();
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    private void rebuild() {
        for (ViewHolder holder : holders) holder.position = -1;
        holders.clear();
        removeAllViews();
        if (adapter != null) fill(adapter);
    }

    private <VH extends ViewHolder> void fill(Adapter<VH> a) {
        for (int i = 0, n = a.getItemCount(); i < n; i++) {
            // viewType is always 0 here; this Adapter has no getItemViewType, unlike
            // RecyclerView's.
            VH holder = a.onCreateViewHolder(this, 0);
            ((ViewHolder) holder).position = i;
            a.onBindViewHolder(holder, i);
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<RecyclerView> views = new ArrayList<>();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            // Rebuilds each attached view at once with new holders, whereas RecyclerView defers to
            // a layout pass and reuses holders.
            for (RecyclerView view : new ArrayList<>(views)) view.rebuild();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        private int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        /** The bound position, or -1 when not bound (or its row was rebuilt away). */
        public final int getAdapterPosition() {
            return position;
        }
    }
}
