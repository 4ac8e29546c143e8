/*
 * Opens the sender's profile screen when a notification row's avatar is tapped, but only while the
 * network is available; otherwise it shows a toast. NotificationAdapter creates one listener per
 * bound row with that row's position, and onClick reads the adapter's context and items list at
 * tap time.
 */
package com.calretor.chumenla.adapter;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.activity.UserinfoActivity;
import com.calretor.chumenla.data.Message2;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;

class AvatarClickListener implements View.OnClickListener {
    private final int position;

    final NotificationAdapter adapter;

    AvatarClickListener(NotificationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(adapter.context)) {
            Intent intent = new Intent(adapter.context, UserinfoActivity.class);
            // The item at the stored position is cast to Message2, and its sender id is sent under
            // the "personid" extra.
            intent.putExtra("personid", ((Message2) adapter.items.get(position)).getSenderId());
            adapter.context.startActivity(intent);
        }
        else {
            CommonUtils.showToastRes(adapter.context, R.string.networkstatus_false);
        }
    }

}
