/*
 * Carries every field of one topic-list entry and passes it between Android components as a
 * Parcelable. writeToParcel writes 46 values in a fixed order, and TopicListInfoCreator's
 * readTopicListInfo reads them back in exactly that order; the creator's numbered comments mark
 * each slot. Fields are package-private so the creator can assign them directly. pageCount,
 * tagTwo, isTop, isGood, isPoll and kind can be set but not read back through this class.
 */
package com.calretor.chumenla.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicListInfo implements Parcelable {
    /**
     * Android looks up the reader for this type through this static CREATOR field, which is a
     * TopicListInfoCreator.
     */
    public static final Parcelable.Creator CREATOR = new TopicListInfoCreator();
    /**
     * The fields from here through ownerId fill parcel slots 0 to 29, and their write order below
     * must stay in step with the creator.
     */
    int topicId;
    int forumId;
    String title;
    int replyCount;
    int viewCount;
    /**
     * lastReplyTime is an int, not a string, and is written with writeInt in slot 5.
     */
    int lastReplyTime;
    String authorName;
    String authorPortrait;
    /**
     * isTop, isGood and isPoll are ints. The class does not restrict them to 0 and 1, and they
     * have setters but no getters here.
     */
    int isTop;
    int isGood;
    int isPoll;
    /**
     * The four tags are separate strings written to slots 11 to 14, in this order.
     */
    String tagOne;
    String tagTwo;
    String tagThree;
    String tagFour;
    int pageCount;
    int floorCount;
    String previewText;
    int status;
    int level;
    int rank;
    String coverUrl;
    String thumbUrl;
    String imageUrl;
    int likeCount;
    int shareCount;
    /**
     * flagA goes in slot 26, right after shareCount.
     */
    int flagA;

    int kind;
    String ownerName;
    String ownerId;

    /**
     * pinnedText and badgeText start as empty strings instead of null, so their getters return an
     * empty string until set. A null passed to a setter is stored as null and also parceled as
     * null.
     */
    String pinnedText = "";
    String badgeText = "";

    /**
     * The fields from hotScore through version fill slots 32 to 45.
     */
    int hotScore;
    String editor;
    String reviewer;
    String moderator;
    String category;

    int sortIndex;
    String authorTitle;
    String authorIcon;
    int score;
    String extra1;
    String extra2;
    String extra3;
    String subtitle;

    /**
     * version is written last, in slot 45, matching the creator's final read.
     */
    int version;
    // Kept in memory only; not written to the parcel
    private String privateTitle;
    /**
     * Like privateTitle, privateNote comes back null on a copy made through the parcel, because
     * the creator never reads it.
     */
    private String privateNote;

    /**
     * Returns an empty string on a fresh instance because of the field's initial value.
     */
    public String getPinnedText() {
        return pinnedText;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public int getHotScore() {
        return hotScore;
    }

    public String getEditor() {
        return editor;
    }

    public String getReviewer() {
        return reviewer;
    }

    public String getPrivateTitle() {
        return privateTitle;
    }

    public String getPrivateNote() {
        return privateNote;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public String getAuthorTitle() {
        return authorTitle;
    }

    public String getAuthorIcon() {
        return authorIcon;
    }

    public int getScore() {
        return score;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getVersion() {
        return version;
    }

    public String getCategory() {
        return category;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getModerator() {
        return moderator;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setModerator(String moderator) {
        this.moderator = moderator;
    }

    public int getStatus() {
        return status;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTagTwo(String tagTwo) {
        this.tagTwo = tagTwo;
    }

    public int getLevel() {
        return level;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTagThree(String tagThree) {
        this.tagThree = tagThree;
    }

    public int getRank() {
        return rank;
    }

    public void setFloorCount(int floorCount) {
        this.floorCount = floorCount;
    }

    public void setTagFour(String tagFour) {
        this.tagFour = tagFour;
    }

    public int getFloorCount() {
        return floorCount;
    }

    public void setLastReplyTime(int lastReplyTime) {
        this.lastReplyTime = lastReplyTime;
    }

    public void setPreviewText(String previewText) {
        this.previewText = previewText;
    }

    public String getTagThree() {
        return tagThree;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTagFour() {
        return tagFour;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getPreviewText() {
        return previewText;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setAuthorPortrait(String authorPortrait) {
        this.authorPortrait = authorPortrait;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setTagOne(String tagOne) {
        this.tagOne = tagOne;
    }

    public int getLastReplyTime() {
        return lastReplyTime;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getForumId() {
        return forumId;
    }

    public void setIsGood(int isGood) {
        this.isGood = isGood;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setIsPoll(int isPoll) {
        this.isPoll = isPoll;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setFlagA(int flagA) {
        this.flagA = flagA;
    }

    /**
     * Sets pinnedText; the value is parceled in slot 30.
     */
    public void setPinnedText(String noteText) {
        this.pinnedText = noteText;
    }

    public String getAuthorPortrait() {
        return authorPortrait;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    /**
     * Sets badgeText; the value is parceled in slot 31.
     */
    public void setBadgeText(String text) {
        this.badgeText = text;
    }

    public String getTagOne() {
        return tagOne;
    }

    public void setHotScore(int hotScore) {
        this.hotScore = hotScore;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * The value stays in memory only, so a copy made through the parcel loses it.
     */
    public void setPrivateTitle(String text) {
        this.privateTitle = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setPrivateNote(String text) {
        this.privateNote = text;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setAuthorTitle(String authorTitle) {
        this.authorTitle = authorTitle;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setAuthorIcon(String authorIcon) {
        this.authorIcon = authorIcon;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Slots 0 and 1, both ints.
        out.writeInt(topicId);
        out.writeInt(forumId);
        out.writeString(title);
        out.writeInt(replyCount);
        out.writeInt(viewCount);
        out.writeInt(lastReplyTime);
        out.writeString(authorName);
        out.writeString(authorPortrait);
        out.writeInt(isTop);
        out.writeInt(isGood);
        out.writeInt(isPoll);
        out.writeString(tagOne);
        out.writeString(tagTwo);
        out.writeString(tagThree);
        out.writeString(tagFour);
        out.writeInt(pageCount);
        out.writeInt(floorCount);
        // Slot 17, the only free-text preview written.
        out.writeString(previewText);
        out.writeInt(status);
        out.writeInt(level);
        out.writeInt(rank);
        out.writeString(coverUrl);
        out.writeString(thumbUrl);
        out.writeString(imageUrl);
        out.writeInt(likeCount);
        out.writeInt(shareCount);
        out.writeInt(flagA);
        out.writeInt(kind);
        out.writeString(ownerName);
        // ownerId closes slot 29; the blank line marks the start of the second group.
        out.writeString(ownerId);

        // Slots 30 and 31. Empty strings written here come back as empty strings, not null.
        out.writeString(pinnedText);
        out.writeString(badgeText);
        out.writeInt(hotScore);
        out.writeString(editor);
        out.writeString(reviewer);
        out.writeString(moderator);
        out.writeString(category);
        out.writeInt(sortIndex);
        out.writeString(authorTitle);
        out.writeString(authorIcon);
        out.writeInt(score);
        out.writeString(extra1);
        out.writeString(extra2);
        out.writeString(extra3);
        out.writeString(subtitle);
        // Slot 45, the last value the creator reads.
        out.writeInt(version);
    }

    public int getFlagA() {
        return flagA;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerId() {
        return ownerId;
    }
}
