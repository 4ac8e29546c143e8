/*
 * Rebuilds PicInfo objects from a Parcel and allocates typed arrays for them, as Android's
 * Parcelable machinery requires.
 */
package com.calretor.chumenla.data;

import android.os.Parcel;
import android.os.Parcelable;

class PicInfoCreator implements Parcelable.Creator {
    public PicInfo readPicInfo(Parcel parcel) {
        // Reads path and then type, so whatever writes a PicInfo must write a string and then an
        // int, in that order.
        PicInfo picInfo = new PicInfo();
        picInfo.path = parcel.readString();
        picInfo.type = parcel.readInt();
        return picInfo;
    }

    // public methods

    public PicInfo[] newPicInfoArray(int size) {
        return new PicInfo[size];
    }


    // Parcelable.Creator

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readPicInfo(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newPicInfoArray(size);
    }

}
