package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Stand-in for the recycler view: a vertical ScrollView holding one LinearLayout. On setAdapter,
 * setLayoutManager and every notify it creates and binds a row for each position and puts the row
 * views in that LinearLayout, one below the other.
 */
public class RecyclerView extends ScrollView {
    public static final int VERTICAL = 1;

    /**
     * The list adapter. Subclasses give the item count, item id, view type, and create and bind the
     * row holders. notifyDataSetChanged() rebuilds the rows of every list showing this adapter.
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<RecyclerView> lists = new ArrayList<>();

        public abstract int getItemCount();

        public long getItemId(int position) {
            return -1L;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        /** Data changed: rebuild the rows. */
        public final void notifyDataSetChanged() {
            for (RecyclerView list : lists) {
                list.refresh();
            }
        }

        /** Called by the list when this adapter is set on it or replaced. */
        private void attach(RecyclerView list, boolean attached) {
            lists.remove(list);
            if (attached) {
                lists.add(list);
            }
        }
    }

    /** Keeps the row view and its view type, which the list sets before the row is bound. */
    public abstract static class ViewHolder {
        public final View itemView;
        private int mItemViewType = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    /** The rows' item animator (rows here appear without animation). */
    public abstract static class ItemAnimator {
    }

    private final LinearLayout content;
    private LinearLayoutManager layoutManager;
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        refresh();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.attach(this, false);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this, true);
        }
        refresh();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * The animator is ignored, unlike androidx.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    /** Rebuilds every row from the adapter. */
    public void refresh() {
        // Every refresh drops all rows and creates a fresh holder for each position, where
        // androidx recycles holders and creates only the visible ones.
        content.removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int pos = 0; pos < count; pos++) {
            int viewType = adapter.getItemViewType(pos);
            ViewHolder holder = adapter.onCreateViewHolder(content, viewType);
            if (holder == null) {
                continue;
            }
            holder.mItemViewType = viewType;
            adapter.onBindViewHolder(holder, pos);
            content.addView(holder.itemView);
        }
        if (layoutManager != null && layoutManager.stackFromEnd) {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(0, content.getBottom());
                }
            });
        }
    }
}
