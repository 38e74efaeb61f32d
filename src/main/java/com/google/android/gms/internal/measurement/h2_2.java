/*
 * Returns a server page address and writes field headers into an Android Parcel. Each header packs
 * the field number into the low 16 bits of one int. For an object field, E writes a placeholder
 * size that H later fills in, so every E must be closed by H with the position E returned. A shows
 * the pattern, bracketing a parcelable's own writeToParcel.
 */
package com.google.android.gms.internal.measurement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * c() is the app's routine behind which it keeps two addresses (the payment page and the support
 * chat); they are not decoded here. It answers with the address that the setting
 * "app.url.&lt;key&gt;" (a system property) gives, by default a page of the server on this machine.
 * The other members write the header fields of a parcel, as the text recognizer's request needs.
 */
public final class h2_2 {

    public static String c(int[] data, int key) {
        // Key 0x95 picks the "pay?username=" page; every other key picks "support?msg=".
        String page = key == 0x95 ? "pay?username=" : "support?msg=";
        // A system property named "app.url." plus the decimal key overrides the default, e.g. key
        // 0x95 reads "app.url.149".
        return System.getProperty("app.url." + key, network.RetrofitClient.BASE_URL + page);
    }

    /** Starts an object field: writes its header and returns where its body starts. */
    public static int E(Parcel parcel, int field) {
        // The high 16 bits all set mark the size as following in the next int, which is written as
        // 0 until H fixes it.
        parcel.writeInt(0xFFFF0000 | field);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the header of a field of the given size. */
    public static void J(Parcel parcel, int field, int size) {
        // Packs the size into the high 16 bits, e.g. size 4 and field 2 give 0x00040002.
        parcel.writeInt((size << 16) | field);
    }

    /** Ends an object field started at start: fills in its size. */
    public static void H(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The size int sits just before the body, so with start 8 and end 20 this seeks to 4 and
        // writes 12, then returns to 20 to keep writing.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Writes a parcelable as an object field. */
    public static void A(Parcel parcel, int field, Parcelable value, int flags) {
        int start = E(parcel, field);
        value.writeToParcel(parcel, flags);
        H(parcel, start);
    }
}
