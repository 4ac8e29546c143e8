/*
 * Handles a tap on a cell in HorizontalUserAdapter's avatar strip. With no network, it only shows
 * a toast. Otherwise, the "more" marker item opens UserAttentionActivity with the adapter's topic
 * id and attention type. Any other item opens UserinfoActivity with that user's person id.
 */
package com.calretor.chumenla.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calretor.chumenla.R;
import com.calretor.chumenla.activity.UserAttentionActivity;
import com.calretor.chumenla.activity.UserinfoActivity;
import com.calretor.chumenla.data.AttentionItem;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;

class UserClickListener implements OnClickListener{

	final HorizontalUserAdapter adapter;
	
	private final int position;
	
	UserClickListener(HorizontalUserAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if(NetworkUtils.isNetworkAvailable(adapter.context)){
			// The user is read from the adapter's list when the tap happens, using the position
			// stored at bind time.
			if(((AttentionItem)adapter.users.get(position)).getAvatarUrl().equals("topic_detail_user_more")){
				Intent intent = new Intent(adapter.context,UserAttentionActivity.class);
				intent.putExtra("TopicID", adapter.topicId);
				intent.putExtra("attentionType", adapter.attentionType);
				adapter.context.startActivity(intent);
			}else{
				Intent intent = new Intent(adapter.context,UserinfoActivity.class);
				intent.putExtra("personid", ((AttentionItem)adapter.users.get(position)).getPersonId());
				adapter.context.startActivity(intent);
			}
		}else{
			CommonUtils.showToastRes(adapter.context, R.string.networkstatus_false);
		}
	}

}
