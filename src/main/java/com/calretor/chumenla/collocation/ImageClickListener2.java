/*
 * Handles a tap on a row's image. With a network it records the row as the fragment's current
 * position and starts a ListDetailTask with the user id, topic id and "0"; without one it shows a
 * network toast.
 */
package com.calretor.chumenla.collocation;

import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;

class ImageClickListener2 implements View.OnClickListener {
	final TopicListFragment2 outer;
	/**
	 * Adapter position of the row this listener was bound to.
	 */
	private final int position;
	private final TopicListInfo info;

	ImageClickListener2(TopicListFragment2 tvf, int tag, TopicListInfo tli) {
		this.outer = tvf;
		this.position = tag;
		this.info = tli;
	}

	public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(outer.activity)) {
			// The task receives only ids, so the row is passed through the fragment's shared
			// position field.
			outer.position = position;
			new ListDetailTask(outer).execute(new String[] {
					String.valueOf(outer.userId), String.valueOf(info.getTopicId()), "0" });
		} else {
			CommonUtils.showToastRes(outer.activity, R.string.networkstatus_false);
		}
	}
}
