/*
 * On any broadcast, installs a new AlbumImageListAdapter over the album activity's images. If that
 * fails, the error is logged and a toast is shown instead.
 */
package com.calretor.chumenla.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.calretor.chumenla.adapter.AlbumImageListAdapter;
import com.calretor.chumenla.util.CommonUtils;

class AlbumImageListReceiver extends BroadcastReceiver
{
    final AlbumImageListActivity activity;
    
    AlbumImageListReceiver(AlbumImageListActivity albumimagelistactivity)
    {
        super();
        activity = albumimagelistactivity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            // Throws when external storage is not available
            Environment.getExternalStorageDirectory().getPath();
            // The adapter is rebuilt on each broadcast, so it shows whatever activity.images holds
            // at that moment.
            activity.setListAdapter(new AlbumImageListAdapter(
                    activity.context, activity.images));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            Log.i("ImageListView", "get Thumbnails has err!");
            CommonUtils.showToastText((Context) activity.context, "\u6CA1\u6709sdk");
            return;
        }
    }
}
