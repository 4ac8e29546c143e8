/*
 * Loads one topic's detail in the background, then acts on the result code. It can open the detail
 * screen, refresh or remove the row at the fragment's current position, or report an error. The
 * static AppSettings.notificationsEnabled flag separates a user-triggered open, which shows a
 * loading dialog and toasts, from a silent refresh; the codes that touch the row clear the flag
 * afterwards.
 */
package com.calretor.chumenla.collocation;

import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.activity.CollocationDetailActivity;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;

class DetailOpenTask extends AsyncTask<String, Void, Integer> {
    final CollocationFragment outer;

    DetailOpenTask(CollocationFragment csf) {
        this.outer = csf;
    }

    /**
     * Needs at least three params, passed through in order; fewer throws
     * ArrayIndexOutOfBoundsException. The detail is stored on the fragment and the status comes
     * from ServerApi.resultCode.
     */
    protected Integer requestDetail(String... params) {
        outer.info = ServerApi.getTopicDetail(
                outer.activity, params[0],
                params[1], params[2]);
        return ServerApi.resultCode;
    }

    protected void handleDetailResult(Integer res) {
        // The dialog is dismissed first, so it closes whatever the result code is.
        outer.dialog = CommonUtils.dismissDialog(outer.dialog);
        switch (res.intValue()) {
            // Code -1 does nothing beyond closing the dialog.
            case -1:
                break;

            // Code 0 drops the row at the saved position. The toast appears only for a
            // user-triggered open, and the flag is cleared either way.
            case 0:
                if (!AppSettings.notificationsEnabled) {
                    CommonUtils.showToastText(outer.activity, "\u8BE5\u6570\u636E\u5DF2\u88AB\u5220\u9664");
                }
                AppSettings.notificationsEnabled = false;
                outer.adapter.removeItemAt(outer.position);
                outer.adapter.notifyDataSetChanged();
                break;
            default:
                CommonUtils.showToastRes(outer.activity, R.string.connct_error);
                break;
            case 1:
                // On a silent refresh the row is replaced only when its floor count differs from
                // the fresh detail. For example, 3 against 4 replaces it, while 4 against 4 leaves
                // it alone.
                if (AppSettings.notificationsEnabled) {
                    if (((TopicListInfo) outer.adapter.getItemAt(outer.position)).getFloorCount() != outer.info
                            .getFloorCount()) {
                        outer.adapter.setItemAt(outer.position, outer.info);
                        outer.adapter.notifyDataSetChanged();
                    }
                    AppSettings.notificationsEnabled = false;
                } else {
                    Intent intent = new Intent(outer.activity, CollocationDetailActivity.class);
                    intent.putExtra("mTopicListInfo", outer.info);
                    intent.putExtra("topicType", "0");
                    outer.activity.startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected Integer doInBackground(String... params) {
        return requestDetail(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleDetailResult(result);
    }

    @Override
    protected void onPreExecute() {
        // A silent refresh runs without a loading dialog.
        if (!AppSettings.notificationsEnabled) {
            outer.dialog = CommonUtils
                    .createLoadingDialog(outer.activity);
        }
        super.onPreExecute();
    }

}
