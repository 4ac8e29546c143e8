/*
 * Parcelable.Creator for PostListInfo. It reads eighteen scalar values in the order writeToParcel
 * wrote them, then the rates list.
 */
package com.calretor.chumenla.data;

import android.os.Parcel;
import android.os.Parcelable;

class PostListInfoCreator implements Parcelable.Creator {
    public PostListInfo readPostListInfo(Parcel parcel) {
        // A fresh instance supplies the empty rates list that readTypedList fills below. note
        // stays null because it is never parceled.
        PostListInfo postListInfo = new PostListInfo();
        postListInfo.threadId = parcel.readInt();
        postListInfo.subject = parcel.readString();
        postListInfo.replyNum = parcel.readInt();
        postListInfo.viewNum = parcel.readInt();
        postListInfo.authorName = parcel.readString();
        postListInfo.authorPortrait = parcel.readString();
        postListInfo.authorTag = parcel.readString();
        postListInfo.authorLink = parcel.readString();
        postListInfo.pictureCount = parcel.readInt();
        postListInfo.firstImage = parcel.readString();
        postListInfo.lastTime = parcel.readString();
        postListInfo.summary = parcel.readString();
        postListInfo.flag = parcel.readInt();
        postListInfo.extra = parcel.readString();
        postListInfo.position = parcel.readInt();
        postListInfo.imageUrl = parcel.readString();
        postListInfo.thumbnail = parcel.readString();
        postListInfo.signature = parcel.readString();
        // readTypedList leaves the target list holding exactly the elements that writeTypedList
        // wrote, each rebuilt through TBRate.CREATOR.
        parcel.readTypedList(postListInfo.rates, TBRate.CREATOR);

        return postListInfo;
    }

    // public methods

    public PostListInfo[] newPostListInfoArray(int size) {
        return new PostListInfo[size];
    }


    // Parcelable.Creator

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Delegates to the typed reader; the return type is widened to Object for the raw Creator
        // interface.
        return readPostListInfo(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newPostListInfoArray(size);
    }

}
