/*
 * Runs one launch under Robolectric. The splash is built from a launcher Intent, and the paused
 * main looper is advanced until the splash has started its successor. That started Intent is then
 * built into MainTabActivity. Real time then passes while the looper is idled, so background loads
 * can post their results. Finally the visible texts of the decor view are printed and its drawing
 * is written out as a PNG.
 */
package com.calretor.chumenla;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calretor.chumenla.activity.MainTabActivity;
import com.calretor.chumenla.activity.RealTabShadows;
import com.calretor.chumenla.activity.StartAppActivity;
import com.calretor.chumenla.server.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a phone does: the launcher's StartAppActivity, against the backend stand-in
 * (started here unless -Dchumenla.server points elsewhere), follows the splash into
 * MainTabActivity, prints the texts on the screen and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = { RealTabShadows.RealTabHost.class, RealTabShadows.RealTabSpec.class,
        RealTabShadows.RealTabActivity.class, RealTabShadows.RealActivityGroup.class,
        RealTabShadows.TabActivityManager.class })
public class AppStart {

    @Test
    public void start() throws Exception {
        // With the property already set, BackendStub is not touched and the run uses whatever
        // backend the property names.
        if (System.getProperty("chumenla.server") == null) {
            BackendStub.shared();
        }
        System.out.println("backend: " + System.getProperty("chumenla.server"));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), StartAppActivity.class.getName());
        StartAppActivity splash = Robolectric.buildActivity(StartAppActivity.class, launch).setup().get();
        // Three seconds of looper time runs whatever the splash posted in that span; the next line
        // expects an activity to have been started by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        // let the feed, adverts and pictures come in from the stand-in
        long end = System.currentTimeMillis() + 5000;
        // Each pass advances looper time by 100 ms and then sleeps 50 ms of real time so worker
        // threads can finish. Over 5000 ms of wall clock that gives at most about 100 passes.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View screen = main.getWindow().getDecorView();
        System.out.println("screen: " + main.getClass().getSimpleName() + " / "
                + main.getCurrentActivity().getClass().getSimpleName());
        printTexts(screen, "  ");

        // A view that has not been laid out reports a width or height of 0, and createBitmap
        // rejects 0, so each side is at least 1 pixel.
        Bitmap shot = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File out = new File(System.getProperty("user.dir"), "target/start.png");
        // Creates target/ under the working directory when absent, so the stream below can open.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out);
    }

    // Walks the tree depth first and prints each non-empty TextView, every line with the given
    // indent. A view that is not VISIBLE prunes its whole subtree, so texts of hidden or gone
    // parts stay out.
    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
