package com.google.android.gms.internal.vision;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for a recognized text line: its text s and the x, y keys it is grouped by; CREATOR
 * reads one from the recognizer's reply.
 */
public class e {
    public int x;
    public int y;
    public String s;

    public static final Parcelable.Creator<e> CREATOR = new Parcelable.Creator<e>() {
        @Override
        public e createFromParcel(Parcel in) {
            e line = new e();
            line.x = in.readInt();
            line.y = in.readInt();
            line.s = in.readString();
            return line;
        }

        @Override
        public e[] newArray(int size) {
            return new e[size];
        }
    };
}
