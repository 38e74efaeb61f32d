package com.google.android.gms.internal.vision;

import com.google.android.gms.internal.measurement.x_2;

/**
 * Stand-in for the text recognizer's binder proxy (h.k() has none to hand out here).
 */
public class c_2 extends x_2 {
}
