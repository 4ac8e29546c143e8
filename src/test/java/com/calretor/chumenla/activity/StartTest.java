/*
 * Exercises app start and the main tabs with the real tab shadows. The tests cover the splash
 * screen's location and launch, the four tabs, the found tab's dot, the sliding menu, back to
 * exit, the version check and download, the client report and the routing of push clicks. Steps
 * helpers build the tabs and wait on the main looper; many checks poll with waitFor because
 * network answers arrive asynchronously. reports reads the server's report map by reflection.
 * shownDialog finds a showing AlertDialog by title and owner, so dialogs of other screens do not
 * match.
 */
package com.calretor.chumenla.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.TopicListInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabShadows.RealTabHost.class, RealTabShadows.RealTabSpec.class,
        RealTabShadows.RealTabActivity.class, RealTabShadows.RealActivityGroup.class,
        RealTabShadows.TabActivityManager.class })
public class StartTest extends TestIsolation {

    // Keeps the parent's cleanup and, in finally, clears the city property the launch test sets,
    // even when settling throws.
    @After
    @Override
    public void settleWork() throws Exception {
        try {
            super.settleWork();
        } finally {
            System.clearProperty("chumenla.location.city");
        }
    }

    @Test
    public void launchLocatesTheCityAndOpensTheFourTabs() {
        System.setProperty("chumenla.location.city", "上海市");
        Steps.app();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), StartAppActivity.class.getName());
        StartAppActivity splash = Robolectric.buildActivity(StartAppActivity.class, launch).setup().get();
        // Runs the main-looper tasks due within 3 seconds, which covers the splash delay and more
        // than one location report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The splash keeps the full city name, 上海市.
        assertEquals("上海市", splash.getSharedPreferences("userinfo", 0).getString("City", ""));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // the location client reports every 2 s, yet the main tabs open once
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        // Four tabs; the first shown holds the feed.
        assertEquals(4, main.getTabHost().getTabWidget().getTabCount());
        assertEquals(ShowCollocationActivity.class, main.getCurrentActivity().getClass());
        // the start bound push: the ids the service gave go with the screens' client report
        android.content.SharedPreferences push = splash.getSharedPreferences("pushInfo", 0);
        // The push binding saved a user id; the report below must carry it.
        assertFalse(push.getString("user_id", "").isEmpty());
        // The report is user|version|push user|channel|model. The user is 0 because nobody is
        // logged in.
        String expected = "0|1|" + push.getString("user_id", "") + "|" + push.getString("channel_id", "")
                + "|" + android.os.Build.MODEL;
        Steps.waitFor(() -> expected.equals(reports().get("86000000000002")));
    }

    @Test
    public void foundTabDotShowsUntilTheFoundTabIsOpened() {
        MainTabActivity main = Steps.mainTabs();
        // The dot sits on tab widget child 2, the found tab's indicator.
        View dot = main.getTabHost().getTabWidget().getChildTabViewAt(2).findViewById(R.id.new_tips);
        // foundClickTime is loaded asynchronously; the dot's state is only settled after it.
        Steps.waitFor(() -> main.foundClickTime != null);
        assertEquals(View.VISIBLE, dot.getVisibility());

        main.getTabHost().setCurrentTabByTag("found");
        assertEquals(FoundActivity.class, main.getCurrentActivity().getClass());
        assertEquals(View.GONE, dot.getVisibility());

        // A second tab screen keeps the dot hidden, so opening the found tab is remembered beyond
        // one activity.
        MainTabActivity again = Steps.mainTabs();
        View dotAgain = again.getTabHost().getTabWidget().getChildTabViewAt(2).findViewById(R.id.new_tips);
        Steps.waitFor(() -> again.foundClickTime != null);
        assertEquals(View.GONE, dotAgain.getVisibility());
    }

    @Test
    public void menuButtonOfTheFirstTabOpensAndClosesTheMainMenu() {
        MainTabActivity main = Steps.mainTabs();
        View menuButton = main.getCurrentActivity().findViewById(R.id.top_btn_left);
        menuButton.performClick();
        // One second of looper time lets the menu's slide finish before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(MainTabActivity.slidingMenu.isMenuShowing());
        menuButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(MainTabActivity.slidingMenu.isMenuShowing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainTabActivity main = Steps.mainTabs();
        // The first back only shows the toast. The second comes without advancing the clock, so it
        // falls within the two seconds and finishes.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionIsOfferedAndUpdateNowDownloadsTheInstaller() {
        MainTabActivity main = Steps.mainTabs();
        Steps.waitFor(() -> shownDialog(main, "更新内容") != null);
        shownDialog(main, "更新内容").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Steps.waitFor(() -> {
            // The download completes, then an ACTION_VIEW intent for the installer is started.
            Intent started = shadowOf((android.app.Activity) main).peekNextStartedActivity();
            return started != null && Intent.ACTION_VIEW.equals(started.getAction());
        });
        Intent install = shadowOf((android.app.Activity) main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer file must have been written, not merely named.
        assertTrue(new java.io.File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void downloadInTheBackgroundStartsTheVersionService() {
        MainTabActivity main = Steps.mainTabs();
        Steps.waitFor(() -> shownDialog(main, "更新内容") != null);
        shownDialog(main, "更新内容").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // run the click alone, so that the progress dialog is answered before the download's end
        for (int i = 0; i < 50 && shownDialog(main, "正在下载新版本") == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        // The negative button on the progress dialog moves the download to the background service.
        shownDialog(main, "正在下载新版本").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Steps.idle();
        assertEquals(com.calretor.chumenla.service.VersionService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void settingsCheckTellsTheUserOfTheCurrentVersionSo() {
        Application app = RuntimeEnvironment.getApplication();
        // the installed app is the version the stand-in holds (seed: VersionNum 2)
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        SettingActivity setting = Steps.open(SettingActivity.class, new Intent(app, SettingActivity.class));
        setting.findViewById(R.id.rl_version).performClick();
        Steps.waitFor(() -> "你已拥有最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // No update dialog opens when the version is current.
        assertNull(shownDialog(setting, "更新内容"));
    }

    @Test
    public void aScreenReportsTheClientAndKeepsTheAdvertId() throws Exception {
        int me = Steps.login().getUserId();
        AboutUsActivity screen = Steps.open(AboutUsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class));
        Steps.waitFor(() -> screen.getSharedPreferences("userinfo", 0).getInt("advID", 0) != 0);
        // 1002 is the advert id the server serves first.
        assertEquals(1002, screen.getSharedPreferences("userinfo", 0).getInt("advID", 0));
        // the stand-in keeps the report under the device id: user, version, push ids, model
        String expected = me + "|1|||" + android.os.Build.MODEL;
        Steps.waitFor(() -> expected.equals(reports().get("86000000000002")));

        // a new advert (1002 -> 1003): the next report reloads the adverts of the shown feed page
        ShowCollocationActivity feed = (ShowCollocationActivity) Steps.mainTabs().getCurrentActivity();
        android.support.v4.view.ViewPager adverts = (android.support.v4.view.ViewPager)
                feed.pagerAdapter.getItem(feed.viewPager.getCurrentItem()).getView().findViewById(R.id.adv_pager);
        Steps.waitFor(() -> adverts.getAdapter() != null);
        quiet();
        // Two adverts before the new one is added.
        assertEquals(2, adverts.getAdapter().getCount());
        // Adding advert 1003 makes three; the finally removes it so later tests see two again.
        Steps.server.advert(1003, java.util.Map.of("Subject", "配饰", "ImageUrl", "@406080:640x240"));
        try {
            // Opening another screen sends a new client report, which reloads the feed's adverts.
            Steps.open(AboutUsActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class));
            Steps.waitFor(() -> adverts.getAdapter().getCount() == 3);
        } finally {
            Steps.server.advert(1003, null);
        }
    }

    /** The client reports the stand-in keeps, by device id. */
    private static java.util.Map<?, ?> reports() {
        try {
            // Reads the server's "clients" field. Reflection errors become an AssertionError,
            // which fails the test without a checked exception.
            java.lang.reflect.Field clients = Steps.server.getClass().getDeclaredField("clients");
            clients.setAccessible(true);
            return (java.util.Map<?, ?>) clients.get(Steps.server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pushClickOpensTheScreenItsSortIdNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a like in a detail opened from elsewhere (no list refreshes the row, the flag stays set),
        // then the user leaves the main tabs
        Steps.login();
        org.robolectric.android.controller.ActivityController<MainTabActivity> tabs =
                Robolectric.buildActivity(MainTabActivity.class).setup();
        Steps.likeInADetail("推送前的赞");
        quiet();
        // With the tabs destroyed, the push click must start its screens from the application
        // context.
        tabs.pause().stop().destroy();
        // SortID 4 with a ClassID opens PostActivity, which receives the class id.
        app.sendBroadcast(pushClick("{\"SortID\":4,\"ClassID\":1015,\"Subject\":\"配饰\"}"));
        Steps.idle();
        Intent goods = shadowOf(app).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1015, goods.getIntExtra("classID", 0));
        // Back from the goods opens new main tabs, whose feed lists its rows
        PostActivity post = Steps.open(PostActivity.class, goods);
        // Back from a post opened by a push starts new main tabs; FeedTest.page checks that their
        // feed lists rows.
        post.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        FeedTest.page((ShowCollocationActivity) Steps.next(post, MainTabActivity.class).getCurrentActivity());

        // SortID 0 with a Url opens WebViewActivity on that url.
        app.sendBroadcast(pushClick("{\"SortID\":0,\"Subject\":\"活动\",\"Url\":\"http://m.example/a\"}"));
        Steps.idle();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.example/a", web.getStringExtra("url"));

        app.sendBroadcast(pushClick("{\"SortID\":1,\"ItemID\":900}"));
        // SortID 1 fetches topic 900 before starting the detail, so the start comes later.
        Steps.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent topic = shadowOf(app).getNextStartedActivity();
        assertEquals(AcDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(900, ((TopicListInfo) topic.getParcelableExtra("mTopicListInfo")).getTopicId());
    }

    /** The showing dialog with this title that the given screen opened. */
    private static AlertDialog shownDialog(android.app.Activity owner, String title) {
        // A dialog's context may wrap its activity in one or more ContextWrapper layers. The loop
        // unwraps until it reaches the owner or a context that is not a wrapper.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            android.content.Context context = dialog.getContext();
            while (context instanceof android.content.ContextWrapper && context != owner) {
                context = ((android.content.ContextWrapper) context).getBaseContext();
            }
            if (context == owner && dialog instanceof AlertDialog && dialog.isShowing()
                    && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private static Intent pushClick(String custom) {
        // The notification-click action, with the title, content and custom JSON extras the push
        // receiver reads.
        Intent click = new Intent("com.baidu.android.pushservice.action.notification.CLICK");
        click.putExtra("notification_title", "穿搭");
        click.putExtra("notification_content", "新消息");
        click.putExtra("extra_extra_custom_content", custom);
        return click;
    }
}
