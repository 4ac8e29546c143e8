/*
 * Receives Baidu location callbacks for StartAppActivity, chooses a city name for the activity's
 * appKey and then starts the splash fade. a() counts each non-null fix in the shared retryCount.
 * On the third fix it stops the client and falls back to the city saved as "City" in the
 * "userinfo" preferences. Type 68 also falls back to the saved city. Types 161 and 61 take the
 * located city, save it, strip the suffix and stop the client. b() only sets appKey, from h(), for
 * type 161.
 */
package com.calretor.chumenla.activity;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.baidu.location.BDLocation;

public class CityLocationListener implements com.baidu.location.d {

    final StartAppActivity activity;

    public CityLocationListener(StartAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(BDLocation location) {
        if (location != null) {
            // The count rises before the type is checked, so the third non-null fix falls back to
            // the saved city whatever its type.
            activity.retryCount++;
            if (activity.retryCount == 3) {
                // stop current task
                if (activity.locationClient != null) {
                    // Unregisters the callback, stops the client and clears the reference, so the
                    // stop block further down skips it.
                    activity.locationClient.c(activity.locationCallback);
                    activity.locationClient.e();
                    activity.locationClient = null;
                }

                // get saved city
                SharedPreferences pref = activity.getSharedPreferences("userinfo", 0);
                activity.appKey = cityName(pref.getString("City", ""));

                // start app
                activity.startFadeAnimation();
                return;
            }

            // Types other than 68, 161 and 61 neither start the app nor stop the client; the
            // listener simply waits for the next fix, up to the third.
            int locType = location.e();
            if (locType == 68) {
                // get saved city
                SharedPreferences pref = activity.getSharedPreferences("userinfo", 0);
                activity.appKey = cityName(pref.getString("City", ""));

                // start app
                activity.startFadeAnimation();
            } else {
                if (locType == 161 || locType == 61) {
                    activity.appKey = location.i();

                    // save current city
                    SharedPreferences pref = activity.getSharedPreferences("userinfo", 0);
                    Editor editor = pref.edit();
                    // The full name, suffix included, is saved; cityName strips it again whenever
                    // the saved value is read back.
                    editor.putString("City", activity.appKey).commit();

                    // start app
                    activity.startFadeAnimation();

                    // get city name
                    activity.appKey = cityName(activity.appKey);

                    // stop current task
                    if (!"null".equals(activity.appKey) && !"".equals(activity.appKey) && activity.locationClient != null) {
                        activity.locationClient.c(activity.locationCallback);
                        activity.locationClient.e();
                        activity.locationClient = null;
                    }
                }
            }
        }
    }

    @Override
    public void b(BDLocation location) {
        if (location != null) {
            int locType = location.e();
            if (locType == 161) {
                activity.appKey = location.h();
            }
        }
    }

    /**
     * Drops the last character of a name holding the city suffix, e.g. "北京市" becomes "北京".
     */
    private static String cityName(String city) {
        // Any name containing 市 loses its last character, not only names ending in it.
        if (city != null && city.contains("市")) {
            return city.substring(0, city.length() - 1);
        }
        return city;
    }
}
