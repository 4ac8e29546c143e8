/*
 * Holds one page of topics plus paging details. Topics are appended one at a time with addTopic,
 * and getTopics hands back the same list object, so callers see, and can change, the stored topics
 * directly.
 */
package com.calretor.chumenla.data;

import java.util.ArrayList;

public class TopicList {
    private String title;
    /**
     * count is set separately and is not updated by addTopic.
     */
    private int count;
    private int page;
    private int total;
    /**
     * hasMore is an int rather than a boolean, and this class does not define which values mean
     * that more pages exist.
     */
    private int hasMore;
    private int sortType;
    private int flags;
    private int mode;
    private String nextToken;
    /**
     * Starts empty and is never replaced, so getTopics never returns null.
     */
    private ArrayList topics = new ArrayList();

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void addTopic(TopicListInfo topicInfo) {
        topics.add(topicInfo);
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    public String getNextToken() {
        return nextToken;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getSortType() {
        return sortType;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public ArrayList getTopics() {
        return topics;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getFlags() {
        return flags;
    }

    public int getMode() {
        return mode;
    }
}
