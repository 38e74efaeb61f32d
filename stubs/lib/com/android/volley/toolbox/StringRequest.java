package com.android.volley.toolbox;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

/**
 * Stand-in for Volley's StringRequest: a GET of url whose response body goes to the listener and
 * whose failure goes to the error listener (both on the main thread). It keeps the queue it was
 * added to, its sequence number and whether it should be cached.
 */
public class StringRequest {
    private final String url;
    private final Response.Listener<String> listener;
    private final Response.ErrorListener errorListener;
    private RequestQueue requestQueue;
    private int sequence;
    /**
     * Defaults to false here and has no setter, while Volley requests default to caching.
     */
    private boolean shouldCache;

    /**
     * Always a GET; Volley's StringRequest also takes a method.
     */
    public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public String getUrl() {
        return url;
    }

    public void setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public boolean shouldCache() {
        return shouldCache;
    }

    /** Debug marker on the request's way through the queue. */
    public void addMarker(String tag) {
        VolleyLog.d("%s %s", tag, url);
    }

    public void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
