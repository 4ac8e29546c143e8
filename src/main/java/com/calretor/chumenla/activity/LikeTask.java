/*
 * Toggles a like on the topic shown in the detail screen and refreshes that screen's count and
 * button. The three string arguments go unchanged to ServerApi.setTopicCollect; code 1 is a new
 * like and code 2 a removed one. On either success it updates likeCount, the shared topicInfo, the
 * count text and the button image, sets AppSettings.notificationsEnabled, and starts
 * LoadRelatedTask for the same topic with 0. Every other code only shows a toast.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;

class LikeTask extends AsyncTask<String, Void, Integer> {
    
    final CollocationDetailActivity activity;
    
    LikeTask(CollocationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(String... params) {
        return ServerApi.setTopicCollect(activity.context, params[0], params[1], params[2]);
    }

    @Override
    protected void onPostExecute(Integer result) {
        TopicListInfo info = activity.topicInfo;
        switch (result) {
        case 2:
            // 取消喜欢成功
            activity.likeCount -= 1;
            // This flag changes the next TopicDetailTask run: it skips its loading dialog and
            // updates the list row in place instead of opening the detail screen.
            AppSettings.notificationsEnabled = true;
            info.setViewCount(activity.likeCount);
            info.setFloorCount(0);
            activity.likeCountText.setText(activity.likeCount + "人喜欢");
            activity.likeButton.setImageResource(R.drawable.image_like_normal);
            
            // Runs with the topic id and 0 as its two arguments.
            new LoadRelatedTask(activity).execute(activity.topicId, 0);
            break;
        case 1:
            // 喜欢成功
            activity.likeCount += 1;
            AppSettings.notificationsEnabled = true;
            info.setViewCount(activity.likeCount);
            info.setFloorCount(1);
            activity.likeCountText.setText(activity.likeCount + "人喜欢");
            activity.likeButton.setImageResource(R.drawable.image_like_press);
            
            new LoadRelatedTask(activity).execute(activity.topicId, 0);
            break;
        
        case -1:
            // 参数错误
            CommonUtils.showToastRes(activity.context, R.string.params_error);
            break;
        
        case -3:
            // 用户不存在
            CommonUtils.showToastRes(activity.context, R.string.not_user);
            break;
        case -2:
            // 密码错误
            CommonUtils.showToastRes(activity.context, R.string.pwd_error);
            break;

        case 0:
            // 更新出错
            CommonUtils.showToastRes(activity.context, R.string.operation_fail);
            break;
        case -10:
            // 喜欢次数过多
            CommonUtils.showToastRes(activity.context, R.string.like_too_much);
            break;
        // Any unlisted code shows a connection-error toast.
        default:
            CommonUtils.showToastRes(activity.context, R.string.connct_error);
            break;
        }
    }
}
