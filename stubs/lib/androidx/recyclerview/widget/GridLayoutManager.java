package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for the grid layout manager: rows of spanCount equal cells.
 */
public class GridLayoutManager extends LinearLayoutManager {
    public final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }
}
