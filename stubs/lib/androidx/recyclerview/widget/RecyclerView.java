package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import t0.V_2;
import t0.x_2;

/**
 * Stand-in for the recycler view: a vertical ScrollView holding one LinearLayout. On setAdapter,
 * setLayoutManager and every notify it creates and binds a row for each position and puts the row
 * views in that LinearLayout, one below the other.
 */
public class RecyclerView extends ScrollView {
    public static final int VERTICAL = 1;

    private final LinearLayout content;
    private LinearLayoutManager layoutManager;
    private x_2 adapter;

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
        int count = adapter.a();
        for (int pos = 0; pos < count; pos++) {
            int viewType = adapter.c(pos);
            V_2 holder = adapter.f(content, viewType);
            if (holder == null) {
                continue;
            }
            holder.f = viewType;
            adapter.e(holder, pos);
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
