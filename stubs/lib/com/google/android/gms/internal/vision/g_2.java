package com.google.android.gms.internal.vision;

/**
 * Stand-in for the text recognizer's options object (nothing is configurable here).
 */
public class g_2 {

    public g_2(Object options) {
    }
}
