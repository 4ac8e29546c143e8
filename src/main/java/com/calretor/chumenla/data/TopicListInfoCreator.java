/*
 * Rebuilds TopicListInfo objects from a Parcel for Android. readTopicListInfo creates an empty
 * instance and assigns its package-private fields directly, reading 46 values, numbered 0 to 45 in
 * the trailing comments, in the same order writeToParcel wrote them. createFromParcel delegates to
 * it, and newArray supplies arrays for Parcel's array helpers.
 */
package com.calretor.chumenla.data;

import android.os.Parcel;
import android.os.Parcelable;

class TopicListInfoCreator implements Parcelable.Creator {
    public TopicListInfo readTopicListInfo(Parcel parcel) {
        // A new instance starts with pinnedText and badgeText as empty strings, but slots 30 and
        // 31 below overwrite them with whatever was written, including null.
        TopicListInfo topicListInfo = new TopicListInfo();

        // Each read's type must match the write in the same slot: slot 0 is an int and slot 2 is a
        // string. If the writer inserted a field after forumId, every read from slot 2 onward
        // would get the wrong value, so both sides must change together.
        topicListInfo.topicId = parcel.readInt();               // 0
        topicListInfo.forumId = parcel.readInt();               // 1
        topicListInfo.title = parcel.readString();              // 2
        topicListInfo.replyCount = parcel.readInt();            // 3
        topicListInfo.viewCount = parcel.readInt();             // 4
        topicListInfo.lastReplyTime = parcel.readInt();         // 5
        topicListInfo.authorName = parcel.readString();         // 6
        topicListInfo.authorPortrait = parcel.readString();     // 7
        topicListInfo.isTop = parcel.readInt();                 // 8
        topicListInfo.isGood = parcel.readInt();                // 9
        topicListInfo.isPoll = parcel.readInt();                // 10
        topicListInfo.tagOne = parcel.readString();             // 11
        topicListInfo.tagTwo = parcel.readString();             // 12
        topicListInfo.tagThree = parcel.readString();           // 13
        topicListInfo.tagFour = parcel.readString();            // 14
        topicListInfo.pageCount = parcel.readInt();             // 15
        topicListInfo.floorCount = parcel.readInt();            // 16
        topicListInfo.previewText = parcel.readString();        // 17
        topicListInfo.status = parcel.readInt();                // 18
        topicListInfo.level = parcel.readInt();                 // 19
        topicListInfo.rank = parcel.readInt();                  // 20
        topicListInfo.coverUrl = parcel.readString();           // 21
        topicListInfo.thumbUrl = parcel.readString();           // 22
        topicListInfo.imageUrl = parcel.readString();           // 23
        topicListInfo.likeCount = parcel.readInt();             // 24
        topicListInfo.shareCount = parcel.readInt();            // 25
        topicListInfo.flagA = parcel.readInt();                 // 26
        topicListInfo.kind = parcel.readInt();                  // 27
        topicListInfo.ownerName = parcel.readString();          // 28
        topicListInfo.ownerId = parcel.readString();            // 29
        // Slots 30 onward pair with the writes after the blank line in writeToParcel.
        topicListInfo.pinnedText = parcel.readString();         // 30
        topicListInfo.badgeText = parcel.readString();          // 31
        topicListInfo.hotScore = parcel.readInt();              // 32
        topicListInfo.editor = parcel.readString();             // 33
        topicListInfo.reviewer = parcel.readString();           // 34
        topicListInfo.moderator = parcel.readString();          // 35
        topicListInfo.category = parcel.readString();           // 36
        topicListInfo.sortIndex = parcel.readInt();             // 37
        topicListInfo.authorTitle = parcel.readString();        // 38
        topicListInfo.authorIcon = parcel.readString();         // 39
        topicListInfo.score = parcel.readInt();                 // 40
        topicListInfo.extra1 = parcel.readString();             // 41
        topicListInfo.extra2 = parcel.readString();             // 42
        topicListInfo.extra3 = parcel.readString();             // 43
        topicListInfo.subtitle = parcel.readString();           // 44
        // Slot 45 is the last read. The parcel's position then sits just past this object, where
        // any following object in the same parcel begins.
        topicListInfo.version = parcel.readInt();               // 45

        // privateTitle and privateNote are never read, so they stay null on the returned copy.
        return topicListInfo;
    }

    // public methods

    public TopicListInfo[] newTopicListInfoArray(int size) {
        return new TopicListInfo[size];
    }


    // Parcelable.Creator

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readTopicListInfo(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a TopicListInfo array of the requested length with every element null.
        return newTopicListInfoArray(size);
    }

}
