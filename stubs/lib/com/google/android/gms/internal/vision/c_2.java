package com.google.android.gms.internal.vision;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.x_2;

/**
 * Stand-in for the text recognizer's binder proxy.
 */
public class c_2 extends x_2 {

    public c_2(IBinder remote) {
        super(remote, "com.google.android.gms.vision.text.internal.client.INativeTextRecognizer");
    }
}
