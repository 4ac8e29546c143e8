/*
 * Describes one tab by its id, title and an optional icon drawable.
 */
package com.calretor.chumenla.data;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class TabInfo {
    private int tabId;
    private String title;
    /**
     * Stays null unless the Context constructor is used.
     */
    private Drawable icon;

    public TabInfo() {
        // no op
    }

    public TabInfo(int tabId, String title) {
        this.tabId = tabId;
        this.title = title;
    }

    public TabInfo(Context context, int tabId, String title, int iconId) {
        Resources res = context.getResources();
        this.tabId = tabId;
        this.title = title;
        // getDrawable throws Resources.NotFoundException when iconId does not name a drawable, so
        // the constructor fails rather than leaving icon null.
        this.icon = res.getDrawable(iconId);
    }

    public int getTabId() {
        return this.tabId;
    }

    public String getTitle() {
        return this.title;
    }

    public Drawable getIcon() {
        return this.icon;
    }

}
