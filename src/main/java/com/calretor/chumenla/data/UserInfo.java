/*
 * Holds a user's id, level, nickname, avatar string and bio. Values are stored exactly as given,
 * with no checks.
 */
package com.calretor.chumenla.data;

public class UserInfo {
    /**
     * userId can be set but has no getter in this class, so it cannot be read back through it.
     */
    private int userId;
    private int level;
    private String nickname;
    private String avatar;
    private String bio;

    public int getLevel() {
        return level;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getBio() {
        return bio;
    }
}
