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
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.UserInfo2;
import com.calretor.chumenla.server.BackendStub;
import com.calretor.chumenla.util.CommonUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Steps shared by the found-tab and my-tab screen tests: the stand-in, a registered user, opening
 * a screen from the Intent the app started, and waiting for background loads.
 */
final class FoundMeSteps {
	static BackendStub server;
	private static int seq;

	private FoundMeSteps() {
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

	/** The screen, once the loads it started (and those of the screens before it) are done. */
	static <T extends Activity> T open(Class<T> cls, Intent intent) {
		T screen = Robolectric.buildActivity(cls, intent).setup().get();
		TestIsolation.quiet();
		return screen;
	}

	/** The screen the given one started last, opened from its own Intent. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return open(cls, intent);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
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

	/** Rows of a list whose position 0 is a header. */
	static int rows(ListView list) {
		ListAdapter a = list.getAdapter();
		return a == null ? 0 : a.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Clicks the list row for adapter item i, as a tap at list position i + headers. */
	static void tapRow(ListView list, int i) {
		int pos = i + list.getHeaderViewsCount();
		View row = list.getAdapter().getView(pos, null, list);
		list.performItemClick(row, pos, pos);
		idle();
	}
}
