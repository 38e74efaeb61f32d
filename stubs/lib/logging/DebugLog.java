package logging;

import android.util.Log;

/**
 * Stand-in for the HTTP library's debug log.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(String message) {
        Log.d("Volley", message);
    }
}
