package app.ui.listeners;

import android.content.Context;
import android.widget.ListView;

/**
 * Stand-in for the app-compat drop-down list view (compile-only internals of the popup list).
 */
public class v0_2 extends ListView {
    public boolean listSelectionHidden;

    public v0_2(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }
}
