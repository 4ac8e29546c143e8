/*
 * Plain holder for one forum's descriptive text and counters. Every field starts at null or 0
 * until its setter is called, and rowId, desc and flag have setters but no getters here.
 */
package com.calretor.chumenla.data;

public class ForumInfo {
    private int rowId;
    private String name;
    private String url;
    private String icon;
    private String desc;
    private int flag;
    private int total;
    private int count;
    /**
     * page, total and count are stored as given, with no check that page or count stay within
     * total.
     */
    private int page;
    /**
     * sortOrder is a plain int, and this class applies no ordering itself.
     */
    private int sortOrder;

    public String getUrl() {
        return url;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCount() {
        return count;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTotal() {
        return total;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getPage() {
        return page;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSortOrder() {
        return sortOrder;
    }
}
