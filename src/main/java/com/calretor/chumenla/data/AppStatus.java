package com.calretor.chumenla.data;

/**
 * Counts from the app status reply. newCount holds the unread notice count (key NftionCount).
 */
public class AppStatus {
    private int newCount;
    private int activeCount;
    private int version;

    public void setFunctionCount(int newCount) {
        this.newCount = newCount;
    }

    public int getNewCount() {
        return newCount;
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
