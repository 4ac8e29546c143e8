package com.calretor.chumenla.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.UserInfo2;
import com.calretor.chumenla.server.BackendStub;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;
import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;

/**
 * Shared steps of the publishing and wardrobe tests: the stand-in server, a signed-in user made
 * through the app's own registration calls, photo files, and waiting for background work.
 */
final class PublishTestSupport {
	static BackendStub server;
	private static int seq;
	private static int photoSeq;

	private PublishTestSupport() {
	}

	static void startServer() throws Exception {
		server = BackendStub.shared();
	}

	/** Registers a user with the stand-in and stores the login as the app does (storage mounted). */
	static UserInfo2 signIn() {
		Application app = RuntimeEnvironment.getApplication();
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("86000000000002");
		String phone = "137" + (10000000 + (int) (System.nanoTime() % 80000000L));
		int recId = ServerApi.sendMobileCode(phone, "0");
		String code = server.smsCode(phone);
		assertEquals(1, ServerApi.checkMobileCode(phone, String.valueOf(recId), code));
		UserInfo2 user = ServerApi.register(app, "pw" + (++seq) + phone.substring(7), "secret", "杭州", "杭州", phone,
				String.valueOf(recId), code, null);
		assertEquals(1, ServerApi.resultCode);
		app.getSharedPreferences("userinfo", 0).edit().putInt("UserID", user.getUserId())
				.putString("UserPw", user.getUserPw()).putString("City", "杭州").commit();
		return user;
	}

	/** A small JPEG photo file of one colour, a different file each call. */
	static File photo(Color color) throws Exception {
		File f = File.createTempFile("photo", ".jpg");
		BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++)
			for (int y = 0; y < 48; y++)
				img.setRGB(x, y, color.getRGB());
		// white 8x8 blocks along the top spell the photo's number in bits, which keeps two photos
		// of one colour apart after JPEG compression (the stand-in refuses a user's repeated picture)
		int n = ++photoSeq;
		for (int bit = 0; bit < 16; bit++)
			if ((n >> bit & 1) != 0)
				for (int x = bit % 8 * 8; x < bit % 8 * 8 + 8; x++)
					for (int y = bit / 8 * 8; y < bit / 8 * 8 + 8; y++)
						img.setRGB(x, y, Color.WHITE.getRGB());
		ImageIO.write(img, "jpg", f);
		return f;
	}

	/** Runs the main looper until the condition holds (AsyncTasks and executors finish meanwhile). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
