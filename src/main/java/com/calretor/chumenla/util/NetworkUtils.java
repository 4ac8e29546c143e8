/*
 * True only when there is an active network and it reports itself available; with no active
 * network the answer is false.
 */
package com.calretor.chumenla.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils {
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null) {
			return cm.getActiveNetworkInfo().isAvailable();
		} else {
			return false;
		}
	}
}
