package com.google.android.gms.internal.vision;

/**
 * Stand-in for a Play-services vision marker constant.
 */
public final class j_2 {
    public static int a = 0;

    private j_2() {
    }
}
