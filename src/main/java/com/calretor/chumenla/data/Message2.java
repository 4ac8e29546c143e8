/*
 * Plain notice record filled through setters named after the reply keys. The fields and getters
 * carry other names, so each value must be read through the getter that matches its setter. Unset
 * ints stay 0 and unset strings stay null.
 */
package com.calretor.chumenla.data;

/**
 * One notice. type is the notice kind (SortID), targetId the item it is about, status 0 while unread.
 */
public class Message2 {
    private int recId;
    private int senderId;
    /**
     * Set by setToId; this class has no getter for it.
     */
    private int toId;
    private int type;
    private int targetId;
    private int status;
    private String subject;
    private String content;
    private String postTime;
    private String face;
    private int category;
    private String nickName;

    public void setRecId(int recId) {
        this.recId = recId;
    }

    /**
     * Returns the value given to setRecId.
     */
    public int getId() {
        return recId;
    }

    /**
     * Stored in senderId and read back with getSenderId.
     */
    public void setFromId(int senderId) {
        this.senderId = senderId;
    }

    public int getSenderId() {
        return senderId;
    }

    public void setToId(int toId) {
        this.toId = toId;
    }

    /**
     * Stored in type and read back with getType.
     */
    public void setSortId(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Stored in targetId and read back with getTargetId.
     */
    public void setItemId(int targetId) {
        this.targetId = targetId;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * Stored in content and read back with getContent.
     */
    public void setReply(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getPostTime() {
        return postTime;
    }

    /**
     * Stored in face and read back with getFace.
     */
    public void setUserFace(String face) {
        this.face = face;
    }

    public String getFace() {
        return face;
    }

    /**
     * Stored in category and read back with getCategory.
     */
    public void setIsBrand(int category) {
        this.category = category;
    }

    public int getCategory() {
        return category;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
