/*
 * When StartAppActivity's splash animation ends, opens MainTabActivity and finishes the splash
 * screen; start and repeat events are ignored.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {

    final StartAppActivity activity;

    SplashAnimationListener(StartAppActivity activity) {
        this.activity = activity;
    }

    public void onAnimationEnd(Animation anim) {
        Intent intent = new Intent(activity, MainTabActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
