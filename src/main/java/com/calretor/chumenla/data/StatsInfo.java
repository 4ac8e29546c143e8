/*
 * Seven integer counters for one item, each with a plain getter and setter. All start at 0 and
 * accept any int, so negative or decreasing values are stored as given.
 */
package com.calretor.chumenla.data;

public class StatsInfo {
    private int views;
    private int likes;
    private int replies;
    private int follows;
    private int favorites;
    private int shares;
    /**
     * score is set on its own; this class does not derive it from the other counters.
     */
    private int score;

    public int getLikes() {
        return likes;
    }

    /**
     * No method increments a counter; callers replace the whole value through the setters.
     */
    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getReplies() {
        return replies;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public int getFollows() {
        return follows;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
