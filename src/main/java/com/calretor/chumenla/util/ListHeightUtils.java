/*
 * Sets a two-column PinterestView's height to its taller column by measuring every adapter item
 * and adding each one to the column that is shorter at that moment.
 */
package com.calretor.chumenla.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.calretor.chumenla.view.xlist.PinterestView;

public class ListHeightUtils {
	public static void adjustListHeight(PinterestView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int leftHeight = 0;
		int rightHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, listView);
			// Passing 0 for both specs means UNSPECIFIED, so each item reports its natural size.
			listItem.measure(0, 0);
			// Ties go right: heights 100, 80, 50 give right 100, then left 80, then left 130, so
			// the list becomes 130 tall.
			if (rightHeight > leftHeight) {
				leftHeight += listItem.getMeasuredHeight();
			} else {
				rightHeight += listItem.getMeasuredHeight();
			}
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = rightHeight > leftHeight ? rightHeight : leftHeight;
		listView.setLayoutParams(params);
	}
}
