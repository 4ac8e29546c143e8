/*
 * Runs ServerApi.deleteTopic off the main thread and maps its integer status to a toast; on
 * success it returns RESULT_OK to the caller and closes the detail activity.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

/**  
* @explain 删除帖子
*/
class DeleteReplyTask extends AsyncTask<String, Integer, Integer> {
		
		final CollocationDetailActivity activity;
		
		DeleteReplyTask(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		protected Integer doInBackground(String... params) {
			// Expects params as user id, password, topic id, in the order DeleteConfirmListener
			// passes them.
			return ServerApi.deleteTopic(params[0], params[1], params[2]);
		}

		@Override
		protected void onPostExecute(Integer result) {
			showDeleteResult(result);
		}

		private void showDeleteResult(int result) {
			// Codes 1, 0, -1, -2 and -3 each have their own message; any other value, for example
			// -5, falls to the connection error toast.
			switch (result) {
			case 1:
				CommonUtils.showToastRes(activity.context, R.string.delect_sussess);
				// The result is set before finish so the launching screen receives RESULT_OK.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
				break;
			case 0:
				CommonUtils.showToastRes(activity.context, R.string.delect_fail);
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
			default:
				CommonUtils.showToastRes(activity.context, R.string.connct_error);
			}
		}

	}
