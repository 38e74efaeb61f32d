package com.android.volley;

/**
 * Stand-in for Volley's Response: only its listener interfaces.
 */
public class Response<T> {

    /** Receives the parsed response. */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /** Receives the failure (I/O error or a non-2xx status). */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    private Response() {
    }
}
