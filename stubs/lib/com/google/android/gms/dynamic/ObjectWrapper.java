package com.google.android.gms.dynamic;

import android.os.Binder;

/**
 * Stand-in for Play services' ObjectWrapper: a Binder carrying an object (here the bitmap) to the
 * recognizer.
 */
public class ObjectWrapper<T> extends Binder {
    private final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }
}
