/*
 * Clears the app's cache, database, file and external cache data through SettingActivity helpers.
 * It then recursively deletes a chumenla folder at the root of external storage and shows a
 * completion toast.
 */
package com.calretor.chumenla.activity;

import android.os.Environment;
import android.view.View;

import com.calretor.chumenla.util.CommonUtils;

import java.io.File;

class ClearCacheClickListener implements View.OnClickListener {
	final SettingActivity activity;

	ClearCacheClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearCache(activity);
		activity.clearDatabases(activity);
		activity.clearFiles(activity);
		activity.clearExternalCache(activity);
		activity.deleteRecursive(new File(Environment
				.getExternalStorageDirectory() + "/chumenla"));
		CommonUtils.showToastText(activity, "清除完成");
	}
}
