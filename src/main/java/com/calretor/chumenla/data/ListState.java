/*
 * Tracks paging progress for a list. page, total and pageSize start at 0, and token and cursor
 * start as empty strings, so the getters return non-null strings unless null is set explicitly.
 */
package com.calretor.chumenla.data;

public class ListState {
    private int page = 0;
    private int total = 0;
    private int pageSize = 0;
    private String token = "";
    /**
     * The setters do no validation; any token or cursor string simply replaces the previous one.
     */
    private String cursor = "";

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getToken() {
        return token;
    }

    public String getCursor() {
        return cursor;
    }
}
