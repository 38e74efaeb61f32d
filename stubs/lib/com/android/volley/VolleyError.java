package com.android.volley;

/**
 * Stand-in for Volley's error type: the failure's message and cause.
 */
public class VolleyError extends Exception {

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }
}
