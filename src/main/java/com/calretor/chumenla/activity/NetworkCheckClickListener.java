/*
 * Click handler for UserinfoActivity that only checks connectivity: with no network it shows a
 * toast asking the user to connect, and with a network it does nothing.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;

class NetworkCheckClickListener implements View.OnClickListener{
	final UserinfoActivity activity;

	NetworkCheckClickListener(UserinfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		//如果没有网络连接，提示用户先连接网络
		if(!NetworkUtils.isNetworkAvailable(activity.context)){
			CommonUtils.showToastRes(activity.context, R.string.networkstatus_false);
		}
	}
}
