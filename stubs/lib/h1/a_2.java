package h1;

import android.content.Context;

import C0.k_2;

/**
 * Stand-in for the HTTP library's entry point: p(context) = newRequestQueue (already started).
 */
public final class a_2 {

    private a_2() {
    }

    public static k_2 p(Context context) {
        k_2 queue = new k_2();
        queue.a();
        return queue;
    }
}
