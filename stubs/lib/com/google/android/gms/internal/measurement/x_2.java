package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the Play-services binder proxy base: d is the interface descriptor, F(data, code)
 * sends the call and returns the reply.
 */
public class x_2 implements IInterface {
    public final IBinder a;
    public final String d;

    public x_2(IBinder remote, String descriptor) {
        this.a = remote;
        this.d = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return a;
    }

    public Parcel F(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            a.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
        }
        return reply;
    }
}
