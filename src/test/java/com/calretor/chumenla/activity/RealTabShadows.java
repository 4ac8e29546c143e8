package com.calretor.chumenla.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tabs in a list and starts no tab activity. These empty
 * shadows put the framework's real TabHost, TabActivity and ActivityGroup back, so a tab starts
 * its activity inside MainTabActivity as on a phone. The embedded activity is built by
 * Robolectric (created, started and resumed, its window not added on its own) and its decor view
 * is shown in the tab's content, as LocalActivityManager does on a device.
 */
public final class RealTabShadows {
    private RealTabShadows() {
    }

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivity {
    }

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }

    @Implements(LocalActivityManager.class)
    public static class TabActivityManager {
        private final java.util.Map<String, Activity> started = new java.util.LinkedHashMap<>();
        private Activity current;

        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            Activity activity = started.get(id);
            if (activity == null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, intent).create().start().postCreate(null)
                        .resume().get();
                started.put(id, activity);
            }
            current = activity;
            return activity.getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return current;
        }

        @Implementation
        protected Activity getActivity(String id) {
            return started.get(id);
        }
    }

}
