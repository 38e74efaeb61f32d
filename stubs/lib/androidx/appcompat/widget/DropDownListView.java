package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListView;

/**
 * Stand-in for the app-compat drop-down list view (compile-only internals of the popup list).
 */
public class DropDownListView extends ListView {
    public boolean listSelectionHidden;

    /**
     * The library's constructor also takes a hijackFocus flag.
     */
    public DropDownListView(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }
}
