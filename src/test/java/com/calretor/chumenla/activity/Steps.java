package com.calretor.chumenla.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.data.UserInfo2;
import com.calretor.chumenla.server.BackendStub;
import com.calretor.chumenla.util.CommonUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Steps the screen tests share: the stand-in, users and topics made through ServerApi, the main
 * tabs opened as the launcher's splash opens them, and waiting for background work.
 */
class Steps {
    static BackendStub server;
    private static int seq;

    Steps() {
    }

    static void startServer() throws Exception {
        server = BackendStub.shared();
    }

    static Context app() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("86000000000002");
        return app;
    }

    /** Registers through the SMS code steps, the code read from the stand-in. */
    static UserInfo2 register() {
        String phone = "137" + (10000000 + (int) (System.nanoTime() % 80000000L));
        String nick = "fm" + (++seq) + phone.substring(7);
        int recId = ServerApi.sendMobileCode(phone, "0");
        String code = server.smsCode(phone);
        assertEquals(1, ServerApi.checkMobileCode(phone, String.valueOf(recId), code));
        UserInfo2 user = ServerApi.register(app(), nick, "secret1", "杭州", "杭州", phone,
                String.valueOf(recId), code, null);
        assertNotNull(user);
        return user;
    }

    /** Stores the user as a login does. */
    static UserInfo2 login() {
        UserInfo2 user = register();
        CommonUtils.saveUserInfo(app(), user);
        return user;
    }

    /** Posts a topic with one picture and the given scene tag (texts are unique); returns its id. */
    static int post(UserInfo2 user, String text, int tag) throws Exception {
        return post(user, text, tag, "0");
    }

    /** Posts a topic of the given type ("0" outfit, "4" JZ); returns its id. */
    static int post(UserInfo2 user, String text, int tag, String type) throws Exception {
        return post(user, text, tag, type, -1);
    }

    /** Posts a topic that joins the given activity (-1: none); returns its id. */
    static int post(UserInfo2 user, String text, int tag, String type, int activityId) throws Exception {
        ServerApi.addTopicWithPics(app(), String.valueOf(user.getUserId()), user.getUserPw(),
                text, "上海", "", Collections.singletonList(picture()), tag, activityId, type, 0, 0, "", "", "", "",
                "", "", "test", "test");
        assertEquals(1, ServerApi.resultCode);
        // the stand-in answers a post with its score code; the id comes from a search on the text
        java.util.List found = ServerApi.getTopicList(app(), 0, "", 0, 0, "0", type, text);
        return ((TopicListInfo) found.get(0)).getTopicId();
    }

    /** A small solid PNG to post as a topic's picture. */
    static File picture() throws Exception {
        BufferedImage img = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        // a new colour each time, as the stand-in refuses a picture it already holds (PNG keeps
        // the one pixel that JPEG may smooth away)
        img.setRGB(0, 0, (int) System.nanoTime());
        img.setRGB(1, 0, ++seq);
        File f = File.createTempFile("pic", ".png");
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f;
    }

    /** The main tabs, opened from the Intent the splash starts. */
    static MainTabActivity mainTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        idle();
        return main;
    }

    /** Each of the comma-separated addresses serves a picture that decodes: the stand-in holds it. */
    static void assertServed(String urls) throws Exception {
        for (String url : urls.split(",")) {
            assertNotNull(url, ImageIO.read(new java.net.URL(url)));
        }
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A topic's detail screen as a list opens it, with the topic as the stored login sees it. */
    static <T extends Activity> T detail(Class<T> cls, int topicId) {
        int viewer = app().getSharedPreferences("userinfo", 0).getInt("UserID", 0);
        TopicListInfo topic = ServerApi.getTopicDetail(app(), String.valueOf(viewer),
                String.valueOf(topicId), "0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("mTopicListInfo", topic);
        intent.putExtra("topicType", "0");
        return open(cls, intent);
    }

    /**
     * Likes a new topic in its detail screen, opened from outside any list, so no list refreshes
     * the row and the refresh flag stays set.
     */
    static void likeInADetail(String text) throws Exception {
        detail(CollocationDetailActivity.class, post(register(), text, 1))
                .findViewById(com.calretor.chumenla.R.id.iv_like).performClick();
        waitFor(() -> com.calretor.chumenla.application.AppSettings.notificationsEnabled);
    }

    /** The screen the given one started last, opened from its own Intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** The "load more" footer of a topic list. */
    static android.view.View footer(android.view.View view) {
        if ("LoadMoreFooter".equals(view.getClass().getSimpleName())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = footer(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background tasks run on their own threads). */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out (last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
