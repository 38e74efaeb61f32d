package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import A1.d_2;
import A1.r_2;

/**
 * Stand-in for the Play-services Task: a task that has already succeeded with its result.
 * a(listener) calls the listener on the main thread.
 */
public class Task<TResult> implements r_2 {
    private final TResult result;

    private Task(TResult result) {
        this.result = result;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result);
    }

    public boolean isSuccessful() {
        return true;
    }

    public Exception getException() {
        return null;
    }

    public TResult getResult() {
        return result;
    }

    /** addOnCompleteListener. */
    public Task<TResult> a(final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    /** addOnCompleteListener, for the listener under its shortened name. */
    public Task<TResult> a(final d_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.m(Task.this);
            }
        });
        return this;
    }

    @Override
    public boolean j() {
        return isSuccessful();
    }

    @Override
    public Exception g() {
        return getException();
    }

    @Override
    public Object h() {
        return getResult();
    }
}
