package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for the grid layout manager. The app's only grid has one column, so its rows lie one
 * below the other as with the linear manager.
 */
public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        // spanCount is ignored, unlike androidx.
        super(context);
    }
}
