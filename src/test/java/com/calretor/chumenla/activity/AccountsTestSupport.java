package com.calretor.chumenla.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.server.BackendStub;
import com.calretor.chumenla.util.HashUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** What the accounts tests share: the backend stand-in, waiting, typing and following screens. */
abstract class AccountsTestSupport {

	static BackendStub server() throws Exception {
		return BackendStub.shared();
	}

	/** Runs the main looper until the condition holds (background tasks run on their own threads). */
	static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Waits for the screen to start the next one, checks its class and opens it. */
	static <T extends Activity> T follow(final Activity from, Class<T> type) throws Exception {
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void waitForToast(final String text) throws Exception {
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static String text(int res) {
		return RuntimeEnvironment.getApplication().getString(res);
	}

	/** Registers a user through the server calls the registration screens make. */
	static void registerUser(String phone, String nick, String pwd) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		int recId = ServerApi.sendMobileCode(phone, "0");
		assertNotNull(ServerApi.register(context, nick, pwd, "", "", phone, String.valueOf(recId),
				server().smsCode(phone), null));
	}

	static int loggedInUser() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).getInt("UserID", 0);
	}

	static String hash(String pwd) {
		return HashUtils.hash(pwd);
	}
}
