/*
 * Sends a reply with any attached photo files in the background and reacts to the server's status.
 * The reply panel is reset before the request; afterwards the photo list is cleared whatever the
 * outcome and, on success, the comment list is reloaded from page 0.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

/**
 * 回复任务
 */
	class ReplySubmitTask extends AsyncTask<String, Integer, Integer> {
		
		final CollocationDetailActivity activity;
		
		ReplySubmitTask(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		protected Integer doInBackground(String... params) {
			// params hold topic id, user id, password, escaped text and reply index, in
			// SubmitReplyClickListener's order; addReply's return value goes into pageIndex while
			// the status is read from ServerApi.resultCode.
			activity.pageIndex = ServerApi.addReply(activity.context, params[0], params[1], params[2], params[3], params[4], 
					activity.photoFiles);
			return ServerApi.resultCode;
		}

		@Override
		protected void onPostExecute(Integer result) {
			showReplyResult(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			activity.resetReplyPanel();
		}

		private void showReplyResult(int result) {
			// Cleared here rather than in doInBackground so the files stay in place until the
			// upload has finished.
			activity.photoFiles.clear();
			switch (result) {
			case 1:
				// Page and tagList are reset before the reload so it starts again from page 0 with
				// an empty list.
				activity.page = 0;
				// 评论成功后刷新列表
				activity.tagList.clear();
				new CollocationPageLoader(activity).execute(activity.topicId, 0);
				// A return value of 2 from addReply earns one point: a stored score of 5 becomes
				// 6, saved with commit.
				if (activity.pageIndex == 2) {// 回复成功加1积分
					CommonUtils.showToastRes(activity.context, R.string.reply_succes_score);
					int score = activity.prefs.getInt("score", 0) + 1;
					activity.prefs.edit().putInt("score", score).commit();
				} else {
					CommonUtils.showToastRes(activity.context, R.string.reply_succes);
				}
				break;
			case 0:
				CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.review_fail));
				break;
			case -1:
				CommonUtils.showToastRes(activity.context, R.string.params_error);
				break;
			case -2:
				CommonUtils.showToastRes(activity.context, R.string.pwd_error);
				break;
			case -3:
				CommonUtils.showToastRes(activity.context, R.string.not_user);
				break;
			// -11 is the one code here beyond those DeleteReplyTask handles.
			case -11:
				CommonUtils.showToastRes(activity.context, R.string.send_too_fast);
				break;
			default:
				CommonUtils.showToastRes(activity.context, R.string.connct_error);
			}
		}
	}
