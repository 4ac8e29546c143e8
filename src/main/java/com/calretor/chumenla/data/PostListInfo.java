/*
 * Represents one post-list entry and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens the fields in a fixed sequence, and PostListInfoCreator's
 * readPostListInfo rebuilds them in the same sequence, ending with the rates list. Adding,
 * removing or reordering a written field needs the identical change on the read side, or every
 * later value is read from the wrong slot.
 */
package com.calretor.chumenla.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PostListInfo implements Parcelable {
    /**
     * Android finds the reader for this type through this static field named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new PostListInfoCreator();
    int threadId;
    String subject;
    int replyNum;
    int viewNum;
    String authorName;
    String authorPortrait;
    String authorTag;
    String authorLink;
    int pictureCount;
    /**
     * firstImage has no accessor here, yet it is still written to and read from the parcel.
     */
    String firstImage;
    String lastTime;
    String summary;
    int flag;
    String extra;
    /**
     * note is not written to the parcel, so it comes back null after a parcel round trip.
     */
    private String note;
    int position;
    String imageUrl;
    String thumbnail;
    String signature;
    /**
     * Starts as an empty list so the reader can fill it in place with readTypedList. Elements are
     * rebuilt with TBRate.CREATOR, so the list should hold TBRate objects for a round trip to
     * work.
     */
    List rates = new ArrayList();

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Stores the given list reference rather than copying its elements, so later changes to the
     * caller's list show through getRates.
     */
    public void setRates(List rates) {
        this.rates = rates;
    }

    public List getRates() {
        return this.rates;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getThreadId() {
        return threadId;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are among the written values.
        return 0;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setPictureCount(int pictureCount) {
        this.pictureCount = pictureCount;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setAuthorPortrait(String authorPortrait) {
        this.authorPortrait = authorPortrait;
    }

    public String getAuthorPortrait() {
        return authorPortrait;
    }

    public void setAuthorTag(String authorTag) {
        this.authorTag = authorTag;
    }

    public String getAuthorTag() {
        return authorTag;
    }

    public void setAuthorLink(String authorLink) {
        this.authorLink = authorLink;
    }

    public String getAuthorLink() {
        return authorLink;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public int getPictureCount() {
        return pictureCount;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSummary() {
        return summary;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getFlag() {
        return flag;
    }

    public String getExtra() {
        return extra;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        out.writeInt(threadId);
        out.writeString(subject);
        out.writeInt(replyNum);
        out.writeInt(viewNum);
        out.writeString(authorName);
        out.writeString(authorPortrait);
        out.writeString(authorTag);
        out.writeString(authorLink);
        out.writeInt(pictureCount);
        out.writeString(firstImage);
        out.writeString(lastTime);
        out.writeString(summary);
        out.writeInt(this.flag);
        out.writeString(extra);
        out.writeInt(position);
        out.writeString(imageUrl);
        out.writeString(thumbnail);
        out.writeString(signature);
        // Written last, matching the final readTypedList in the creator.
        out.writeTypedList(rates);
    }
}
