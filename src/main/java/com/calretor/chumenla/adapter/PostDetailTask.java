/*
 * Loads a post's detail in the background and opens PostDetailActivity with it. onPreExecute shows
 * a loading dialog and stores it on the adapter. The background step writes the fetched post to
 * adapter.selectedPost and returns ServerApi.resultCode. onPostExecute dismisses the dialog and,
 * only for code 1, starts the activity with the post under the "postList" extra.
 */
package com.calretor.chumenla.adapter;

import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.activity.PostDetailActivity;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class PostDetailTask extends AsyncTask<Integer, Void, Integer> {

    final PostListAdapter adapter;

    PostDetailTask(PostListAdapter adapter) {
        this.adapter = adapter;
    }

    protected Integer requestDetail(Integer... params) {
        adapter.selectedPost = ServerApi.getPostDetail(adapter.activity, String.valueOf(params[0]));
        return ServerApi.resultCode;
    }

    protected void onDetailResult(Integer result) {
        CommonUtils.dismissDialog(adapter.loadingDialog);
        switch (result) {
            case 1:
                Intent intent = new Intent(adapter.activity, PostDetailActivity.class);
                intent.putExtra("postList", adapter.selectedPost);
                adapter.activity.startActivity(intent);
                break;
            // Any code other than 1 just closes the dialog and shows no message.
            default:
                break;
        }
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        Integer result = requestDetail(params);
        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        onDetailResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        adapter.loadingDialog = CommonUtils.createLoadingDialog(adapter.activity);
    }
}
