/*
 * Applies a wardrobe load's result code, carried in msg.what, to the WardrobeFragment's grid on
 * the handler's thread. Every message first dismisses the loading dialog, hides the error view and
 * ends the refresh animation. The code then decides whether to step the page back, clear the grid
 * or show fragment.items.
 */
package com.calretor.chumenla.collocation;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.view.pulltorefresh.Mode;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
class WardrobeHandler extends Handler{
	final WardrobeFragment fragment;
	WardrobeHandler(WardrobeFragment f){
		fragment=f;
	}
	@Override
    public void handleMessage(Message msg) {
		fragment.loadingDialog = CommonUtils.dismissDialog(fragment.loadingDialog);
		fragment.errorView.setVisibility(View.GONE);
		fragment.pullRefreshGrid.setVisibility(View.VISIBLE);
		fragment.pullRefreshGrid.onRefreshComplete();
    	int resultCode = msg.what;
		switch (resultCode) {
			// Any code not listed below undoes a pull-up's page++ and keeps the loaded items, or on
			// page 0 swaps the grid for the error view.
			default://错误
				if(fragment.page>0){
					fragment.page--;
				}else{
					fragment.errorView.setVisibility(View.VISIBLE);
					fragment.pullRefreshGrid.setVisibility(View.GONE);
				}
				CommonUtils.showToastRes(fragment.activity,
					R.string.connct_error);				
				break;
			case 0:
				// For an empty result past page 0, it undoes the pull-up's page++ and shows the
				// data_over message. On page 0 it empties the adapter instead.
				if(fragment.page>0){
					fragment.page--;	
					CommonUtils.showToastRes(fragment.activity,
							R.string.data_over);
				}else{
					CommonUtils.showToastRes(fragment.activity,
							R.string.not_data);
					fragment.adapter.replaceTopics(new ArrayList());
					fragment.gridView.setAdapter(fragment.adapter);	
				}			
				break;
			case -1:
				// -1 only undoes a pull-up's page++, with no message and no change to the grid.
				if(fragment.page>0)fragment.page--;	
				break;
			case 1:		
				if (fragment.items != null) {
					// Fewer than 20 items is taken as the last page: 20 items enables pull-up with
					// BOTH, while 19 does not.
					if (fragment.items.size() < 20) {
						fragment.pullRefreshGrid.setMode(Mode.PULL_FROM_START);
					} else {
						fragment.pullRefreshGrid.setMode(Mode.BOTH);
					}
					if(fragment.page==0){
						fragment.adapter.replaceTopics(fragment.items);
						fragment.gridView.setAdapter(fragment.adapter);	
					}else{
						fragment.adapter.addTopics(fragment.items);
						fragment.adapter.notifyDataSetChanged();
					}					
				}
				break;	
		}
	}
}
