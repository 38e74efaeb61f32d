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
        // A null listener still gets wrapped; androidx clears the hook instead.
        view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                return listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets)).toWindowInsets();
            }
        });
    }
}
