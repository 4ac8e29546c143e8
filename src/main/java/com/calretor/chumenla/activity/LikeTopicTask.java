/*
 * Toggles the viewer's like on a topic in the background. On the UI thread it updates the local
 * like count, the icon and the activity's topic record, then reloads the list of users who liked
 * the topic. Server code 1 means the like was added and 2 that it was removed; other codes only
 * show a message.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;

class LikeTopicTask extends AsyncTask {
    final JZTopicDetailActivity activity;

    LikeTopicTask(JZTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return likeTopic((String[]) ((String[]) params));
    }

    @Override
    protected void onPostExecute(Object result) {
        Integer r = (Integer) result;
        showLikeResult(r);
    }

    /**
     * Like or unlike the topic
     */
    protected Integer likeTopic(String ... params) {
        // The activity's context is passed along with the three arguments, which reach
        // setTopicCollect in the order given to execute.
        return ServerApi.setTopicCollect(activity.context, params[0], params[1], params[2]);
    }

    protected void showLikeResult(Integer errorCode) {
        TopicListInfo topicInfo = activity.topicInfo;
        switch (errorCode) {
            case 1:
                // The count is changed locally rather than re-read. For example, with likeCount 5,
                // code 1 makes it 6 and the label reads 6人喜欢, while code 2 would make it 4.
                activity.likeCount++;
                AppSettings.notificationsEnabled = true;
                topicInfo.setViewCount(activity.likeCount);
                // The cached record's view count is overwritten with the like count. Its floor
                // count is set to 1 here and to 0 on removal, so it mirrors the current like
                // state.
                topicInfo.setFloorCount(1);
                activity.likeCountText.setText(activity.likeCount + "人喜欢");
                activity.likeIcon.setImageResource(R.drawable.image_like_press);
                // Reloads the liker strip from page 0 so the viewer's entry appears or disappears.
                new LoadHotRepliesTask(activity).execute(new Integer[]{activity.topicId, 0});
                break;
            case 2:
                activity.likeCount--;
                AppSettings.notificationsEnabled = true;
                topicInfo.setViewCount(activity.likeCount);
                topicInfo.setFloorCount(0);
                activity.likeCountText.setText(activity.likeCount + "人喜欢");
                activity.likeIcon.setImageResource(R.drawable.image_like_normal);
                new LoadHotRepliesTask(activity).execute(new Integer[]{activity.topicId, 0});
                break;
            case 0:
                CommonUtils.showToastRes(activity.context, R.string.operation_fail);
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
            case -10:
                CommonUtils.showToastRes(activity.context, R.string.like_too_much);
                break;
            default:
                CommonUtils.showToastRes(activity.context, R.string.connct_error);
                break;
        }

    }
}
