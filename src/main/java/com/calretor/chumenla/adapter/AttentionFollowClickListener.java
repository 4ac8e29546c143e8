/*
 * Click listener that captures the row's position and item when the row is bound, and passes both
 * to AttentionAdapter.follow when the row is tapped.
 */
package com.calretor.chumenla.adapter;

import android.view.View;

import com.calretor.chumenla.data.AttentionItem;

class AttentionFollowClickListener implements View.OnClickListener {
	final AttentionAdapter adapter;
	private final int position;
	private final AttentionItem item;

	AttentionFollowClickListener(AttentionAdapter adapter, int position, AttentionItem item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.follow(position, item);
	}

}
