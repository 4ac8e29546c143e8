/*
 * Loads the profile in UserinfoActivity and fills its header once the server answers.
 * doInBackground stores ServerApi.getUserDetail's result in activity.userInfo and returns
 * ServerApi.resultCode; onPostExecute passes that code to handleResult on the UI thread. On
 * success it starts the topic list load through LoadDataRunnable2, lays out brand or personal
 * counts, sets the follow button from the relation value and only then attaches the activity's
 * click listeners; on failure it hides the loading view and shows a toast.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class LoadUserInfoTask2 extends AsyncTask<String, Integer, Integer>{
	final UserinfoActivity activity;

	/**
	 * 构造方法
	 */
	LoadUserInfoTask2(UserinfoActivity activity) {
		this.activity = activity;
	}

	protected Integer loadUserInfo(String... strs){
		// The two strings are the arguments for getUserDetail in order; resultCode is read
		// straight after the call so it belongs to this request.
		activity.userInfo = ServerApi.getUserDetail(activity.context, strs[0], strs[1]);
		return ServerApi.resultCode;
	}
	
	protected void handleResult(Integer result){
		switch(result){
			case 1:
				//异步加载搭配列表
				activity.executor.submit(new LoadDataRunnable2(activity));
				activity.userType = activity.userInfo.getIsBrand();
				// An isBrand value of 1 switches to the brand layout: discussion count in the
				// attention slot, no topic count, and no wardrobe or plan rows; any other value
				// gets the personal layout.
				if(activity.userType == 1){
					activity.topicType = "1";
					activity.userAttentionView.setText(activity.getResources().getString(R.string.brand_discussion));
					activity.jzTopicView.setText(activity.userInfo.getBrandName()+activity.getResources().getString(R.string.brand_introduction));
					activity.jzTopicCountView.setVisibility(View.INVISIBLE);
					activity.attentionCountView.setText(new StringBuilder().append(activity.userInfo.getDiscussionCount()).toString());
					activity.wardrobeLayout.setVisibility(View.GONE);
					activity.planLayout.setVisibility(View.GONE);
				}else{
					activity.personDataLayout.setVisibility(View.VISIBLE);
					activity.topicType = "0";
					activity.userAttentionView.setText(activity.getResources().getString(R.string.attention));
					activity.attentionCountView.setText(new StringBuilder().append(activity.userInfo.getRelationCount()).toString());
					activity.wardrobeCountView.setText(new StringBuilder().append(activity.userInfo.getWardrobeCount()).toString());
					activity.planCountView.setText(new StringBuilder().append(activity.userInfo.getPlanCount()).toString());
				}
				activity.typeLayout.setVisibility(View.VISIBLE);
				activity.updateScoreIcon();
				//加载用户头像
				activity.imageLoader.displayImage(activity.userInfo.getFace(), activity.avatarView, activity.avatarOptions);
				///加载背景图
				activity.imageLoader.displayImage(activity.userInfo.getPicBg(), activity.backgroundImage, activity.backgroundOptions);
				activity.nameView.setText(activity.userInfo.getNickName());
				activity.titleView.setText(activity.userInfo.getNickName());
				String sign = activity.userInfo.getSign();
				// An empty signature leaves whatever signView already shows.
				if(!"".equals(sign)){
					activity.signView.setText(sign);
				}
				// pageIndex holds the relation: 0 not following, 1 following, 2 mutual, the same
				// codes AttentionTask2 receives; other values leave the button's default look.
				activity.pageIndex = activity.userInfo.getRelation();
				activity.attentionView.setVisibility(View.VISIBLE);
				//如果是自己则隐藏按钮
				if(activity.userId != activity.personId){
					activity.rightButton.setVisibility(View.VISIBLE);
					//未关注
					if(activity.pageIndex == 0){
						activity.attentionView.setBackgroundResource(R.drawable.not_attention);
						activity.attentionView.setText(activity.context.getResources().getString(R.string.not_attention));
						//已关注
					}else if(activity.pageIndex == 1){
						activity.attentionView.setBackgroundResource(R.drawable.attention);
						activity.attentionView.setText(activity.context.getResources().getString(R.string.has_attention));
						//相互关注
					}else if(activity.pageIndex == 2){
						activity.attentionView.setBackgroundResource(R.drawable.attention);
						activity.attentionView.setText(activity.context.getResources().getString(R.string.attention_each));
					}
				}else{
					activity.rightButton.setVisibility(View.GONE);
					activity.attentionView.setVisibility(View.GONE);
				}
				activity.fansCountView.setText(new StringBuilder().append(activity.userInfo.getFanCount()).toString());
				activity.jzTopicCountView.setText(new StringBuilder().append(activity.userInfo.getJzTopicCount()).toString());
				// Listeners are attached only on success, so these views ignore taps while loading
				// or after a failure.
				activity.attentionView.setOnClickListener(activity);
				activity.fansLayout.setOnClickListener(activity);
				activity.attentionLayout.setOnClickListener(activity);
				activity.jzTopicLayout.setOnClickListener(activity);
				activity.wardrobeLayout.setOnClickListener(activity);
				activity.planLayout.setOnClickListener(activity);
				activity.personDataLayout.setOnClickListener(activity);
				activity.refreshUserInfo();
				break;
			case 0:
				activity.loadStateView.hideLoading();
				CommonUtils.showToastRes(activity.context, R.string.not_user);
				break;
			case -1:
				activity.loadStateView.hideLoading();
				CommonUtils.showToastRes(activity.context, R.string.params_error);
				break;
			default:
				activity.loadStateView.hideLoading();
				CommonUtils.showToastRes(activity.context, R.string.connct_error);
				break;
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected Integer doInBackground(String... params) {
		return loadUserInfo(params);
	}
	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}
}
