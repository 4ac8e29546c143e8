/*
 * Parcelable.Creator for TBRate, used by PostListInfoCreator to rebuild each element of a post's
 * rates list.
 */
package com.calretor.chumenla.data;

import android.os.Parcel;
import android.os.Parcelable;

class TBRateCreator implements Parcelable.Creator {
    public TBRate readTBRate(Parcel parcel) {
        // Reads name, value and note as three strings in that order, which must match the order in
        // which a TBRate is written.
        TBRate tbRate = new TBRate();
        tbRate.name = parcel.readString();
        tbRate.value = parcel.readString();
        tbRate.note = parcel.readString();
        return tbRate;
    }

    // public methods

    public TBRate[] newTBRateArray(int size) {
        return new TBRate[size];
    }

    // Parcelable.Creator

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readTBRate(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newTBRateArray(size);
    }
}
