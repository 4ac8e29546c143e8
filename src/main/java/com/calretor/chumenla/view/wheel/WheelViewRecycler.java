/*
 * Keeps removed wheel item views for reuse in two queues. Views whose index lies inside the
 * adapter's range, or any view on a cyclic wheel, go to the cached queue; the rest go to the
 * recycled queue. recycleItems strips unwanted children from the item layout, and the get methods
 * return views in the order they were stored.
 */
package com.calretor.chumenla.view.wheel;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * 某些关于缓存view的代码
 */
public class WheelViewRecycler {

    private WheelView wheelView;
    private List cachedViews;
    private List recycledViews;

    public WheelViewRecycler(WheelView wheelview) {
        wheelView = wheelview;
    }

    /**
     * Removes and returns the oldest view, or null when the list is null or empty.
     */
    private View pollView(List list) {
        View view = null;
        if (list != null && list.size() > 0) {
            view = (View) list.get(0);
            list.remove(0);
        }
        return view;
    }

    /**
     * Lists are created lazily, so both fields stay null until a view is stored.
     */
    private List addToList(View view, List list) {
        if (list == null) {
            list = new LinkedList();
        }
        list.add(view);
        return list;
    }

    // 清理view
    private void recycleView(View view, int index) {
        int count = wheelView.getViewAdapter().getItemsCount();

        if ((index >= 0) && (index < count) || wheelView.isCyclic()) {
            // cache the view
            int i = index;
            while (i < 0) {
                i += count;
            }

            int mod = i % count;
            cachedViews = addToList(view, this.cachedViews);
        } else {
            recycledViews = addToList(view, this.recycledViews);
        }
    }

    /**
     * 清理view
     */
    public int recycleItems(LinearLayout linear, int first, ItemFilter filter) {
        int index = first;
        // i advances only when a child is kept, because removing one shifts the next child into
        // slot i. Example: first 5, children 5, 6, 7 and a filter holding 6 and 7 removes child 5
        // and returns 6.
        for (int i = 0; i < linear.getChildCount(); ) {
            if (!filter.contains(index)) {
                recycleView(linear.getChildAt(i), index);
                linear.removeViewAt(i);
                if (i == 0) { // first item
                    first++;
                }
            } else {
                i++; // go to next item
            }
            index++;
        }
        return first;
    }


    public View getCachedView() {
        return pollView(cachedViews);
    }

    public View getRecycledView() {
        return pollView(recycledViews);
    }

    public void clearAll() {
        if (cachedViews != null) {
            cachedViews.clear();
        }
        if (recycledViews != null) {
            recycledViews.clear();
        }
    }

}
