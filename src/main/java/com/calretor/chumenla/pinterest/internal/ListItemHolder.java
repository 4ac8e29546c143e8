/*
 * Holds the state of one list item: its view, a checked flag and a free user tag, bound to one
 * PLA_ListView.
 */
package com.calretor.chumenla.pinterest.internal;

import android.view.View;

public class ListItemHolder {

    final PLA_ListView listView;
    
    public ListItemHolder(PLA_ListView listView) {
        this.listView = listView;
    }
    
    /**
     * The view
     */
    public View view;
    
    public boolean checked;
    
    /**
     * user tag
     */
    public Object tag;
    
}
