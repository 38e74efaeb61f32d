package androidx.core.view;

import android.view.View;

/**
 * Stand-in for the core library's insets listener interface.
 */
public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
