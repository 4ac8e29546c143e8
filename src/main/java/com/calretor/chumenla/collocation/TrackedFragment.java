/*
 * Base fragment that adds itself to LoginActivity.activityStack once its activity is created and
 * removes itself on destroy. It provides an empty onComplete for subclasses to override.
 */
package com.calretor.chumenla.collocation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calretor.chumenla.activity.LoginActivity;
import com.calretor.chumenla.util.CompletionCallback;

public class TrackedFragment extends Fragment implements CompletionCallback {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoginActivity.activityStack.add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginActivity.activityStack.remove(this);
    }

    @Override
    public void onComplete() {
    }
}
