/*
 * Holds display text, an icon URL, a count and a selection flag for one entry that can be toggled.
 */
package com.calretor.chumenla.data;

public class ToggleState {
    private String iconUrl;
    private String title;
    /**
     * count starts at 0 and selected starts false, so a new entry reads as unselected.
     */
    private int count = 0;
    private boolean selected = false;
    private String subtitle;
    private String summary;
    /**
     * index is stored as given; nothing here checks it against any list position.
     */
    private int index;

    public String getTitle() {
        return title;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    public boolean getSelected() {
        return selected;
    }

    /**
     * Flips selected on each call, so two calls restore the original state. There is no direct
     * setter, so reaching a specific state means checking getSelected first.
     */
    public void toggleSelected() {
        if (selected) {
            selected = false;
        } else {
            selected = true;
        }
    }
}
