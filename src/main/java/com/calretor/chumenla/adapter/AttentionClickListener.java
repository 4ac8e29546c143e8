/*
 * Handles a tap on a contact row's status label in MailAdapter. It records the tapped position on
 * the adapter and reads the stored user id and password from the "userinfo" preferences. Then it
 * opens the login screen, shows a toast, or starts a FollowTask. Only contacts whose count is 1 or
 * 2 reach any of these; for other counts, a tap just updates the selected position.
 */
package com.calretor.chumenla.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;

import com.calretor.chumenla.R;
import com.calretor.chumenla.activity.LoginActivity;
import com.calretor.chumenla.data.ToggleState;
import com.calretor.chumenla.util.CommonUtils;

class AttentionClickListener implements OnClickListener{
	final MailAdapter adapter;
	private final int position;
	private final ToggleState contact;
	
	AttentionClickListener(MailAdapter adapter, int position,ToggleState contact){
		this.adapter = adapter;
		this.position = position;
		this.contact = contact;
	}
	
	public void onClick(View v) {
		// This is set before any branch, so selectedPosition changes even when the count matches
		// neither case.
		adapter.selectedPosition = position;
		SharedPreferences preferences = adapter.context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		// The default of 0 is returned when no id is stored, and the checks below treat it as
		// logged out.
		int userID = preferences.getInt("UserID", 0);				
		String authorization = preferences.getString("UserPw", "");
		if (contact.getCount() == 1){
			if (userID==0){
				// The cast requires the adapter's context to be an Activity.
				Intent intent = new Intent(adapter.context,
						LoginActivity.class);
				((Activity)adapter.context).startActivity(intent);
			}else{
				// Tapping one's own entry only shows a toast.
				if (userID != contact.getIndex()){					
					// The arguments go in this order: user id, contact index, stored password.
					new FollowTask(adapter).execute(String.valueOf(userID), 
							 String.valueOf(contact.getIndex()), authorization);
				}else{
					CommonUtils.showToastRes(adapter.context, R.string.attention_self);
				}
			}
		}else if (contact.getCount() == 2){
			if (userID==0){
				Intent intent = new Intent(adapter.context,
						LoginActivity.class);
				((Activity)adapter.context).startActivity(intent);
			}else{
				if (userID != contact.getIndex()){						
					new FollowTask(adapter).execute(String.valueOf(userID), 
							 String.valueOf(contact.getIndex()), authorization);
				}else{
					CommonUtils.showToastRes(adapter.context, R.string.attention_self);
				}						
			}					
		}	
	}

}
