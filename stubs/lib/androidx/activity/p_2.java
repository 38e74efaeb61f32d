package androidx.activity;

import android.app.Activity;

/**
 * Stand-in for the edge-to-edge helper under its shortened name: a(activity) = EdgeToEdge.enable.
 */
public final class p_2 {

    private p_2() {
    }

    public static void a(Activity activity) {
        EdgeToEdge.enable(activity);
    }
}
