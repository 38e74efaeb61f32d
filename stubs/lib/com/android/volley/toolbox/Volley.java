package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Stand-in for Volley's entry point: newRequestQueue(context) makes a queue, already started.
 */
public final class Volley {

    private Volley() {
    }

    public static RequestQueue newRequestQueue(Context context) {
        // Makes no disk cache, unlike Volley.
        RequestQueue queue = new RequestQueue();
        queue.start();
        return queue;
    }
}
