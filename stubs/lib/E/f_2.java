package E;

import android.content.Context;

import permission.PermissionHelper;

/**
 * Stand-in for the context-compat helper under its shortened name: b = checkSelfPermission
 * (0 = granted).
 */
public final class f_2 {

    private f_2() {
    }

    public static int b(Context context, String permission) {
        return PermissionHelper.checkPermission(context, permission);
    }
}
