/*
 * Opens a tapped topic's details by starting TopicDetailTask3 with the user id, the topic id and
 * "2".
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calretor.chumenla.data.TopicListInfo;

/**
 * 实现点击搭配页的搭配列表项后事件处理接口.
 */
class ShowAcItemClickListener implements AdapterView.OnItemClickListener {
	
	final ShowAcActivity showAcActivity;

	ShowAcItemClickListener(ShowAcActivity showAcActivity) {
		this.showAcActivity = showAcActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is ignored, and later rows map to adapter index position - 1, e.g. tapping
		// row 3 loads item 2.
		if (position >= 1) {
			//加载搭配详情数据到搭配页展示
			new TopicDetailTask3(showAcActivity).execute(
					showAcActivity.userId+"", ((TopicListInfo) showAcActivity.adapter.getItemAt(position - 1))
					.getTopicId() + "", 2 + "");
		}
	}
}
