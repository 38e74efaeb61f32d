package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for the linear layout manager: rows one below the other. Z0 = setOrientation,
 * a1 = setStackFromEnd (the list starts scrolled to its last row).
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public int orientation = RecyclerView.VERTICAL;
    public boolean stackFromEnd;

    public LinearLayoutManager(Context context) {
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void Z0(int orientation) {
        setOrientation(orientation);
    }

    public void a1(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
    }
}
