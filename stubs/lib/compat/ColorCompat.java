package compat;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for ContextCompat.getColor under another name.
 */
public final class ColorCompat {

    private ColorCompat() {
    }

    @SuppressWarnings("deprecation")
    public static int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColor(id);
        }
        return context.getResources().getColor(id);
    }
}
