package com.calretor.chumenla.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tabs in a list and starts no tab activity. These empty
 * shadows put the framework's real TabHost, TabActivity and ActivityGroup back, so a tab starts
 * its activity inside MainTabActivity as on a phone. The embedded activity is built by
 * Robolectric (its window not added on its own) and its decor view is shown in the tab's content;
 * the tab left is paused and the one shown resumed, with the host too, as LocalActivityManager
 * does on a device.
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
        private final java.util.Map<String, ActivityController<? extends Activity>> started =
                new java.util.LinkedHashMap<>();
        private final java.util.Set<ActivityController<? extends Activity>> resumed = new java.util.HashSet<>();
        private ActivityController<? extends Activity> current;

        /** Shows the tab's activity, started once; the tab left is paused and the one shown resumed. */
        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            ActivityController<? extends Activity> tab = started.get(id);
            if (current != null && current != tab) {
                dispatchPause(false);
            }
            if (tab == null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                tab = Robolectric.buildActivity(type, intent).create().start().postCreate(null);
                started.put(id, tab);
            }
            current = tab;
            dispatchResume();
            return tab.get().getWindow();
        }

        /** The host paused (ActivityGroup.onPause): so is the shown tab. */
        @Implementation
        protected void dispatchPause(boolean finishing) {
            if (current != null && resumed.remove(current)) {
                current.pause();
            }
        }

        /** The host resumed (ActivityGroup.onResume): so is the shown tab. */
        @Implementation
        protected void dispatchResume() {
            if (current != null && resumed.add(current)) {
                current.resume();
            }
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return current == null ? null : current.get();
        }

        @Implementation
        protected Activity getActivity(String id) {
            ActivityController<? extends Activity> tab = started.get(id);
            return tab == null ? null : tab.get();
        }
    }

}
