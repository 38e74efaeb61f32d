package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

/**
 * Stand-in for the core library's ViewCompat: only the insets listener hook.
 */
public final class ViewCompat {

    private ViewCompat() {
    }

    /** Hooks the platform insets listener and hands the insets through the compat listener. */
    public static void setOnApplyWindowInsetsListener(View view, final OnApplyWindowInsetsListener listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                WindowInsetsCompat result = listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets));
                return result != null ? result.toWindowInsets() : insets;
            }
        });
    }
}
