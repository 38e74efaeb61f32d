package t0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Stand-in for the list adapter. Subclasses give the item count a(), item id b(pos), view type
 * c(pos), bind e(holder, pos) and create f(parent, viewType). d() and notifyDataSetChanged() rebuild
 * the rows of every list showing this adapter.
 */
public abstract class x_2 {
    private final ArrayList<RecyclerView> lists = new ArrayList<>();

    public abstract int a();

    public long b(int position) {
        return -1L;
    }

    public int c(int position) {
        return 0;
    }

    public abstract void e(V_2 holder, int position);

    public abstract V_2 f(ViewGroup parent, int viewType);

    /** Data changed: rebuild the rows. */
    public final void d() {
        for (RecyclerView list : lists) {
            list.refresh();
        }
    }

    public final void notifyDataSetChanged() {
        d();
    }

    /** Called by the list when this adapter is set on it or replaced. */
    public final void attach(RecyclerView list, boolean attached) {
        lists.remove(list);
        if (attached) {
            lists.add(list);
        }
    }
}
