package androidx.core.view;

import android.os.Build;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/**
 * Stand-in for the core library's WindowInsetsCompat: wraps the platform WindowInsets.
 * Type masks are the platform's (1 status bars, 2 navigation bars, 4 caption bar).
 */
public final class WindowInsetsCompat {
    private final WindowInsets insets;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public Insets getInsets(int typeMask) {
        if (Build.VERSION.SDK_INT >= 30) {
            android.graphics.Insets i = insets.getInsets(typeMask);
            return Insets.of(i.left, i.top, i.right, i.bottom);
        }
        // Below API 30 the mask is ignored and the system-window insets come back, unlike
        // androidx's per-type values.
        return Insets.of(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }
}
