/*
 * Plain holder for one reply: its text, floor number, device, creation time and author details,
 * plus an id, level and like count. Every field is stored unchecked and starts null or 0.
 */
package com.calretor.chumenla.data;

public class ReplyInfo {
    private String content;
    /**
     * floor is stored as given; nothing here keeps it unique or ordered across replies.
     */
    private int floor;
    private String device;
    /**
     * createTime is kept as a raw string, with no parsing.
     */
    private String createTime;
    private String signature;
    private String authorName;
    private int replyId;
    /**
     * level and likes have setters but no getters in this class.
     */
    private int level;
    private int likes;

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getContent() {
        return content;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getDevice() {
        return device;
    }

    public String getSignature() {
        return signature;
    }
}
