/*
 * Receives location callbacks for ShowCollocationActivity and writes the resulting city into the
 * activity and its preferences. In a, codes 161 and 61 store the city from i() and trim it. Once a
 * usable name exists, this listener is unregistered and the client is stopped with e() and
 * dropped. Any other code only unregisters the listener and calls e(), keeping the client
 * reference. b only updates the city, and only for code 161.
 */
package com.calretor.chumenla.activity;

import com.baidu.location.BDLocation;

public class BaiduLocationListener implements com.baidu.location.d {
	final ShowCollocationActivity activity;
	public BaiduLocationListener(ShowCollocationActivity parent){
		this.activity = parent;
	}
	
	@Override
	public void a(BDLocation location) {
		if (location == null) {
		    return;
		}
		// 161: network fix, 61: GPS fix
		if (location.e() == 161 
		        || location.e() == 61) {
		    activity.city = location.i();
		    // Saved before the trim below, so preferences keep the untrimmed name.
		    activity.userPrefs.edit().putString("City", activity.city).commit();
		    if (activity.city != null) {
		        if (activity.city.contains("市")) {
		        	// Drops the last character whenever the name contains 市 anywhere in it.
		        	activity.city = activity.city.substring(0, activity.city.length() - 1);
                }
            }
		    
		    if (!"null".equals(activity.city) && !"".equals(activity.city)) {
		        if (activity.locationClient != null) {
		            // Stop locating once a city is known
		        	activity.locationClient.c(activity.locationListener);
		        	activity.locationClient.e();
		        	activity.locationClient = null;
		        }
            }
		} else {
			if (activity.locationClient != null) {
				activity.locationClient.c(activity.locationListener);
				activity.locationClient.e();
			}
		}
	}

	@Override
	public void b(BDLocation location) {
		if (location== null) {
            return;
        }
        if (location.e() == 161) {
            activity.city = location.i();
        } 
	}
}
