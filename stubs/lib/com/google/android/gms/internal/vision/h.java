package com.google.android.gms.internal.vision;

import android.content.Context;

/**
 * Stand-in for the text recognizer's native handle. The recognizer module is a device service this
 * machine lacks, so k() reports it unavailable (null) and j() has nothing to release.
 */
public class h {
    public Object d;
    public boolean a;
    public boolean b;
    public Context c;
    public String e_2;
    public String f;
    public g_2 h;

    /** The loaded recognizer, or null when it is not available. */
    public Object k() {
        return null;
    }

    /** Releases the recognizer. */
    public void j() {
    }
}
