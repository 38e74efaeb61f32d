package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * Stand-in for the app-compat switch: a platform Switch.
 */
public class SwitchCompat extends Switch {

    /**
     * Extends the platform Switch, whereas the library's SwitchCompat extends CompoundButton
     * directly.
     */
    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
