/*
 * Sends the activity's userId, phoneNumbersText and contactNamesText to ServerApi.getAddressList
 * off the main thread, then shows the reply in MailListActivity's list. onPreExecute opens a
 * loading dialog, and loadMails stores the reply in selectedContacts and returns the static result
 * code. showMails dismisses the dialog before acting on that code, so the dialog closes on every
 * outcome.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.MailAdapter;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class LoadMailsTask extends AsyncTask {
    final MailListActivity mailListActivity;
    
	LoadMailsTask(MailListActivity maillistactivity) {
		mailListActivity = maillistactivity;
	}

	/** 加载用户选择的通讯录中已经关注的用户 **/
	protected Integer loadMails(Integer... params) {
		mailListActivity.selectedContacts = ServerApi.getAddressList(mailListActivity.context, mailListActivity.userId, mailListActivity.phoneNumbersText, mailListActivity.contactNamesText);
		return ServerApi.resultCode;
	}
	
	/** 展示选择的通讯录中已经关注的用户 **/
	protected void showMails(Integer result) {
		CommonUtils.dismissDialog(mailListActivity.dialog);
		switch(result) {
			case 1:
				// With an empty reply the right button is hidden, yet it still receives the
				// activity as its click listener below.
				if(mailListActivity.selectedContacts.size() == 0) {
					mailListActivity.rightButton.setVisibility(View.GONE);
				}
				mailListActivity.adapter = new MailAdapter(mailListActivity.context, mailListActivity.selectedContacts);
				mailListActivity.mailList.setAdapter(mailListActivity.adapter);
				mailListActivity.rightButton.setOnClickListener(mailListActivity);
				break;
			case 0:
				CommonUtils.showToastRes(mailListActivity.context, R.string.not_data);
				break;
			// On any error code the list falls back to the activity's local contacts and the right
			// button is hidden. Code 0 only shows a toast and leaves the list untouched.
			default:
				mailListActivity.rightButton.setVisibility(View.GONE);
				mailListActivity.adapter = new MailAdapter(mailListActivity.context, mailListActivity.contacts);
				mailListActivity.mailList.setAdapter(mailListActivity.adapter);
				break;
		}
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return loadMails();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showMails((Integer)result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mailListActivity.dialog = CommonUtils.createLoadingDialog(mailListActivity.context);
	}
}
