package t0;

import android.view.View;

/**
 * Stand-in for the list's view holder: keeps the row view; f is the row's view type, set by the
 * list before the row is bound.
 */
public class V_2 {
    public final View itemView;
    public int f = -1;

    public V_2(View itemView) {
        this.itemView = itemView;
    }
}
