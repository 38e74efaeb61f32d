package androidx.core.content;

import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Stand-in for the core library's ContextCompat: the permission check (0 = granted) and the colour
 * lookup.
 */
public final class ContextCompat {

    private ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    @SuppressWarnings("deprecation")
    public static int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColor(id);
        }
        return context.getResources().getColor(id);
    }
}
