package permission;

import android.content.Context;
import android.os.Process;

/**
 * Stand-in for ContextCompat.checkSelfPermission under another name (0 = granted).
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
