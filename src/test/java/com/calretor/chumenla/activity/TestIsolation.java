package com.calretor.chumenla.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.calretor.chumenla.application.AppSettings;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * All test classes share one JVM. What a test leaves behind reaches the next one: the app's
 * static flags, and loads still running on background threads, whose results land in the next
 * test's main looper (after Robolectric has reset it) and touch that test's state and the old
 * screens' windows. Tests reset the flags before they start and settle their work when done;
 * the screen tests against the stand-in extend this class for it.
 */
abstract class TestIsolation {

	@BeforeClass
	public static void backend() throws Exception {
		Steps.startServer();
	}

	@Before
	public void resetFlags() {
		freshStart();
	}

	@After
	public void settleWork() throws Exception {
		settle();
	}

	/**
	 * The app's static flags as a new process has them, no login callbacks of the earlier
	 * tests' screens (never destroyed, they stay registered), and the external storage mounted as
	 * on a phone.
	 */
	static void freshStart() {
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		AppSettings.notificationsEnabled = false;
		AppSettings.debugMode = false;
		LoginActivity.activityStack.clear();
	}

	/**
	 * Lets every background load the test started finish and hands its result to the main looper
	 * within this test, then closes the dialogs still showing.
	 */
	static void settle() {
		quiet();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing()) {
				d.dismiss();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper until no thread runs the app's code. Every load hands its result code
	 * over in the one static ServerApi.resultCode, so a step that checks a code waits first for
	 * the loads that the screens opened before it started.
	 */
	static void quiet() {
		long end = System.currentTimeMillis() + 20000;
		int quietRounds = 0;
		while (quietRounds < 3) {
			shadowOf(Looper.getMainLooper()).idle();
			String busy = busyThread();
			if (busy == null) {
				quietRounds++;
			} else {
				quietRounds = 0;
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("background work still running: " + busy);
				}
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** A thread (other than this one) now running the app's code, or null. */
	private static String busyThread() {
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			if (e.getKey() == Thread.currentThread()) {
				continue;
			}
			for (StackTraceElement f : e.getValue()) {
				String c = f.getClassName();
				if ((c.startsWith("com.calretor.chumenla.") && !c.startsWith("com.calretor.chumenla.server."))
						|| c.startsWith("com.nostra13.universalimageloader.core.LoadAndDisplayImageTask")) {
					return e.getKey().getName() + " in " + f;
				}
			}
		}
		return null;
	}
}
