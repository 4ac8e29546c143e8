/*
 * Defines the preference file and key names where push registration ids are stored. It also offers
 * helpers that read the bound flag and a manifest meta-data string.
 */
package com.calretor.chumenla.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PushUtils {
	
	public static final String SP_INFO_PUSH = "pushInfo";
	public static final String SPK_APP_ID = "appid";
	public static final String SPK_USER_ID = "user_id";
	public static final String SPK_CHANNEL_ID = "channel_id";

	/**
	 * 判断当前push是否是bind状态
	 */
	public static boolean isPushBound(Context context) {

		// True only when "bind_flag" equals "ok" ignoring case; a missing key reads as "" and
		// gives false.
		return "ok".equalsIgnoreCase(context.getSharedPreferences(
				SP_INFO_PUSH, Context.MODE_PRIVATE).getString(
				"bind_flag", ""));
	}

	/**
	 * Returns null for a null argument, an unknown package, absent meta-data, or a key that is
	 * missing or not a string.
	 */
	public static String getMetaDataValue(Context context, String name) {
		PackageManager packageManager;
		ApplicationInfo appInfo;
		String value = null;
		if (context == null || name == null)
			return value;
		try {
			packageManager = context.getPackageManager();
			String packageName=context.getPackageName();
			appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			Bundle metaData=null;
			if(appInfo!=null){
				metaData=appInfo.metaData;
			}
			if(metaData!=null){
				value=metaData.getString(name);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return value;
	}
}
