package com.calretor.chumenla.activity;

import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.calretor.chumenla.server.BackendStub;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugTmpTest {
    static void dump(View v, String ind) {
        System.out.println("DBG " + ind + v.getClass().getSimpleName() + " id=" + v.getId());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void t() throws Exception {
        BackendStub.shared();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).create().get();
        System.out.println("DBG count=" + main.tabHost.getTabWidget().getTabCount() + " same=" + (main.tabHost == main.getTabHost()));
        dump(main.getWindow().getDecorView(), "");
    }
}
