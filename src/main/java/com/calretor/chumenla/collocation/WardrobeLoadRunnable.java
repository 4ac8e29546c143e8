/*
 * Background job that fetches one page of the fragment's topics and hands the result code to the
 * fragment's handler.
 */
package com.calretor.chumenla.collocation;

import android.os.Message;

import com.calretor.chumenla.api.ServerApi;

class WardrobeLoadRunnable implements Runnable {
	final WardrobeFragment fragment;
	WardrobeLoadRunnable(WardrobeFragment f){
		fragment=f;
	}
	@Override
	public void run() {
		// Reads page, dressType and the static category when the job runs, not when it was
		// submitted.
		fragment.items = ServerApi.getUserTopics(
				String.valueOf(fragment.userId), String.valueOf(fragment.personId), fragment.page,
				"","5",fragment.dressType,WardrobeFragment.category);	
		int resultCode=ServerApi.resultCode;
		Message msg=fragment.handler.obtainMessage();	
		msg.what=resultCode;
		fragment.handler.sendMessage(msg);
	}
}
