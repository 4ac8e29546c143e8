/*
 * Sends a follow or unfollow request off the main thread and updates the selected row from the
 * result code. The constructor captures the ToggleState at adapter.selectedPosition, so
 * selectedPosition must be set before the task is built. doInBackground passes the three string
 * parameters in order to ServerApi.setRelationUser. onPostExecute then maps the returned code to a
 * toast, and for codes 0 to 2 it also sets that item's count and calls notifyDataSetChanged.
 */
package com.calretor.chumenla.adapter;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.ToggleState;
import com.calretor.chumenla.util.CommonUtils;

class FollowTask extends AsyncTask<String, Void, Integer> {

    final MailAdapter adapter;
    private final ToggleState item;

    FollowTask(MailAdapter adapter) {
        this.adapter = adapter;
        // The row is fixed here, not when the result arrives, so changing selectedPosition while
        // the request runs does not move the update to another row.
        item = (ToggleState) adapter.items.get(adapter.selectedPosition);
    }

    protected Integer requestFollow(String... params) {
        // Exactly three parameters are read, so passing fewer throws
        // ArrayIndexOutOfBoundsException on the background thread.
        return ServerApi.setRelationUser(params[0], params[1], params[2]);
    }

    protected void onFollowResult(Integer result) {
        // Codes 0, 1 and 2 write to the row that was selected when the task was made. Codes 1 and
        // 2 both set count 2. Any code not listed shows the connection error.
        switch (result) {
            case 0:
                CommonUtils.showToastText(adapter.context, "取消关注成功");
                item.setCount(1);
                adapter.notifyDataSetChanged();
                break;
            case 1:
                CommonUtils.showToastText(adapter.context, "关注成功");
                item.setCount(2);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                CommonUtils.showToastText(adapter.context, "关注成功");
                item.setCount(2);
                adapter.notifyDataSetChanged();
                break;
            case -3:
                // 该用户不存在
                CommonUtils.showToastRes(adapter.context, R.string.not_user);
                break;
            case -1:
                // 参数错误
                CommonUtils.showToastRes(adapter.context, R.string.params_error);
                break;
            case -2:
                // 密码错误
                CommonUtils.showToastRes(adapter.context, R.string.pwd_error);
                break;
            case -4:
                CommonUtils.showToastRes(adapter.context, R.string.operation_fail);
                break;
            default:
                CommonUtils.showToastRes(adapter.context, R.string.connct_error);
                break;
        }
    }

    @Override
    protected Integer doInBackground(String... params) {
        Integer result = requestFollow(params);
        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        onFollowResult(result);
    }
}
