package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for the linear layout manager: rows one below the other, the only orientation the app
 * asks for (so the orientation arguments change nothing). setStackFromEnd(true) starts the list
 * scrolled to its last row.
 */
public class LinearLayoutManager {
    public boolean stackFromEnd;

    public LinearLayoutManager(Context context) {
    }

    /**
     * orientation and reverseLayout are ignored here, unlike androidx.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

    public LinearLayoutManager(int orientation) {
    }

    public void setOrientation(int orientation) {
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
    }
}
