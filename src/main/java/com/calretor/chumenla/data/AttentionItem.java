/*
 * Plain holder filled through its setters while a user list is parsed. Only the nickname, avatar,
 * sign, state and user id can be read back. AttentionAdapter reads these to draw a row, and
 * AttentionFollowTask writes state.
 */
package com.calretor.chumenla.data;

/**
 * One user row in a follow, fan or like list. avatarUrl holds the face URL and userId the user's id.
 */
public class AttentionItem {
    private int recId;
    /**
     * Read back through getPersonId, not a getter named after the field.
     */
    private int userId;
    private String createTime;
    private String joinTime;
    private String nickName;
    private String avatarUrl;
    /**
     * AttentionAdapter shows 0 as not followed, 2 as mutual and any other value as followed.
     * AttentionFollowTask replaces it with the server's reply after a follow tap.
     */
    private int state;
    private int fansCount;
    private int topicCount;
    private int postId;
    private String sign;

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns the id given to setUserId. AttentionAdapter compares it with the logged-in id to
     * hide the follow button on the user's own row.
     */
    public int getPersonId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }
}
