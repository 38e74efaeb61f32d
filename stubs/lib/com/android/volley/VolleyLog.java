package com.android.volley;

import android.util.Log;

import java.util.Locale;

/**
 * Stand-in for Volley's VolleyLog: d() writes the formatted message to the debug log under "Volley".
 */
public final class VolleyLog {

    private VolleyLog() {
    }

    public static void d(String format, Object... args) {
        // Always logs, unlike Volley's DEBUG-gated d().
        Log.d("Volley", args == null ? format : String.format(Locale.US, format, args));
    }
}
