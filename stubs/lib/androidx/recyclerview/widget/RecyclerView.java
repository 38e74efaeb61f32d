package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import t0.V_2;
import t0.x_2;

/**
 * Stand-in for the recycler view: a vertical ScrollView holding one LinearLayout. On setAdapter,
 * setLayoutManager and every notify it creates and binds a row for each position and puts the row
 * views in that LinearLayout (a grid manager puts spanCount rows side by side).
 */
public class RecyclerView extends ScrollView {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /** Base of the layout managers. */
    public abstract static class LayoutManager {
    }

    private final LinearLayout content;
    private LayoutManager layoutManager;
    private x_2 adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        refresh();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(x_2 adapter) {
        if (this.adapter != null) {
            this.adapter.attach(this, false);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this, true);
        }
        refresh();
    }

    public x_2 getAdapter() {
        return adapter;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setItemAnimator(t0.h animator) {
    }

    /** Rebuilds every row from the adapter. */
    public void refresh() {
        content.removeAllViews();
        if (adapter == null) {
            return;
        }
        int span = layoutManager instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) layoutManager).spanCount) : 1;
        int count = adapter.a();
        LinearLayout row = null;
        for (int pos = 0; pos < count; pos++) {
            ViewGroup parent = content;
            if (span > 1) {
                if (pos % span == 0) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setWeightSum(span);
                    content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                parent = row;
            }
            int viewType = adapter.c(pos);
            V_2 holder = adapter.f(parent, viewType);
            if (holder == null) {
                continue;
            }
            holder.f = viewType;
            adapter.e(holder, pos);
            View itemView = holder.itemView;
            if (span > 1) {
                ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
                row.addView(itemView, new LinearLayout.LayoutParams(0, height, 1f));
            } else {
                content.addView(itemView);
            }
        }
        if (layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).stackFromEnd) {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(0, content.getBottom());
                }
            });
        }
    }
}
