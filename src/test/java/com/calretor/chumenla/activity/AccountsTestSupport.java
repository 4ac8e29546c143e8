package com.calretor.chumenla.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.server.BackendStub;
import com.calretor.chumenla.util.HashUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the accounts tests share: the backend stand-in, waiting, typing and following screens. */
abstract class AccountsTestSupport extends Steps {

	static BackendStub server() throws Exception {
		return BackendStub.shared();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Waits for the screen to start the next one, checks its class and opens it. */
	static <T extends Activity> T follow(final Activity from, Class<T> type) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from, type);
	}

	static void waitForToast(final String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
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
