package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the Play-services binder proxy base: a is the remote binder, d its interface
 * descriptor, F(data, code) sends the call and returns the reply.
 */
public class x_2 {
    public IBinder a;
    public String d;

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
