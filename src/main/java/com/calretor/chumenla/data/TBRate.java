package com.calretor.chumenla.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One shop rating of a post: the rater's name, the time and the text. TBRateCreator reads name,
 * value and note in the order writeToParcel writes them.
 */
public class TBRate implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TBRateCreator();
    String name;
    String value;
    String note;

    public void setTbName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTbTime(String value) {
        this.value = value;
    }

    public String getTime() {
        return value;
    }

    public void setRateText(String note) {
        this.note = note;
    }

    public String getSummary() {
        return note;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(value);
        out.writeString(note);
    }
}
