/*
 * Holds one user's counts as plain int fields. Each setter stores its argument with no check, and
 * each getter returns it, so a count that is never set reads 0.
 */
package com.calretor.chumenla.data;

/**
 * A user's counts from the user stats reply.
 */
public class UserCountInfo {
    private int topicCount;
    private int likeCount;
    private int fansCount;
    private int relationCount;
    private int gold;
    private int score;
    private int jzTopicCount;
    private int jzLikeCount;

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setRelationCount(int relationCount) {
        this.relationCount = relationCount;
    }

    public int getRelationCount() {
        return relationCount;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getGold() {
        return gold;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setJzTopicCount(int jzTopicCount) {
        this.jzTopicCount = jzTopicCount;
    }

    public int getJzTopicCount() {
        return jzTopicCount;
    }

    /**
     * This setter fills jzLikeCount, the field that getJzLikeCount returns. The class has no
     * setJzLikeCount, so callers must use this name.
     */
    public void setJzTopicCountLike(int jzLikeCount) {
        this.jzLikeCount = jzLikeCount;
    }

    public int getJzLikeCount() {
        return jzLikeCount;
    }
}
