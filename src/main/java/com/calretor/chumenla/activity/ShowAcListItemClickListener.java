/*
 * Returns the tapped activity to the caller with RESULT_OK, then closes the list. Its cover URL
 * goes under "Title" and its topic id under "TopicID".
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calretor.chumenla.data.TopicListInfo;

/**
 * 实现搭配列表选中一项后的事件处理接口.
 */
class ShowAcListItemClickListener implements AdapterView.OnItemClickListener {
	
	final ShowAcListActivity acListActivity;
	
	ShowAcListItemClickListener(ShowAcListActivity acListActivity) {
		this.acListActivity = acListActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// position indexes list directly. LoadActivityListTask builds the adapter on this same
		// list, so the two line up.
		intent.putExtra("Title", ((TopicListInfo) acListActivity.list.get(position)).getCoverUrl());
	    intent.putExtra("TopicID", ((TopicListInfo) acListActivity.list.get(position)).getTopicId());
	    acListActivity.setResult(Activity.RESULT_OK, intent);
		acListActivity.finish();
	}
}
