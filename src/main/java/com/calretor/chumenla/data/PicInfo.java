package com.calretor.chumenla.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked picture: a server URL (type 0) or a local file path (type 1). PicInfoCreator reads
 * path, then type, in the order writeToParcel writes them.
 */
public class PicInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PicInfoCreator();
    String path;
    int type;

    public PicInfo() {
    }

    public PicInfo(String path, int type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(path);
        out.writeInt(type);
    }
}
