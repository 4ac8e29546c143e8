/*
 * Drives the registration and password-reset screens end to end under Robolectric. Each test
 * starts on the login or phone-number screen, types into fields, clicks buttons and takes up the
 * activity the previous screen started, so every step runs on the intent the app really sends. The
 * SMS code is read back from the server helper by phone number, so the code step passes without a
 * real message. Album is registered as a content provider so that the avatar picker's gallery
 * query returns one file path. tearDown settles pending work, then stops the code step's countdown
 * and restores the static and system property that tests change.
 */
package com.calretor.chumenla.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.UserInfo2;
import com.calretor.chumenla.util.PollingTimer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest extends AccountsTestSupport {

	/** The album, as the gallery's content provider answers the registration screen. */
	public static class Album extends ContentProvider {
		/**
		 * The path every query returns. The test sets it before the provider is registered; being
		 * static, it carries over into later tests.
		 */
		static String picture;

		@Override
		public boolean onCreate() {
			// Nothing to prepare; returning true reports the provider as loaded.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			// Uri, projection, selection and order are ignored: the result is always one row whose
			// only column, _data, holds picture, or null if no test set it.
			MatrixCursor cursor = new MatrixCursor(new String[] { "_data" });
			cursor.addRow(new Object[] { picture });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Every uri is typed as PNG, matching the file the avatar test writes.
			return "image/png";
		}

		/**
		 * The album is read-only here: insert returns null, and delete and update report zero
		 * rows.
		 */
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	@Before
	public void setUp() throws Exception {
		server();
		TestIsolation.freshStart();
	}

	@After
	public void tearDown() throws Exception {
		// Settling sits in try so that the timer and property cleanup in finally runs even when
		// settling throws.
		try {
			TestIsolation.settle();
		} finally {
			// the code step's countdown ticks on (60 s) into the next tests unless stopped
			java.lang.reflect.Field timer = PollingTimer.class.getDeclaredField("timer");
			// The field is read by reflection; setAccessible lets a non-public field be read.
			timer.setAccessible(true);
			// The field is null when no countdown started, as in tests that never reach the code
			// step.
			if (timer.get(PollingTimer.getInstance()) != null) {
				((java.util.Timer) timer.get(PollingTimer.getInstance())).cancel();
			}
			// resendsTheCodeAfterTheCountdown lowers this static to 2. Without the reset, every
			// later test would use the short countdown.
			RegisterCodeActivity.countdownSeconds = 60;
			// Cleared because the full registration test sets it, and a leftover city would change
			// what later tests see located.
			System.clearProperty("chumenla.location.city");
		}
	}

	/** From the login screen's link (registration or "forgot password") to the password step. */
	private RegisterPwdActivity toPasswordStep(int link, String phone) throws Exception {
		// The link picks the flow: R.id.tv_register for a new account, R.id.tv_forget_password for
		// a reset. Both flows go through the same phone and code screens.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, link);
		RegisterPhoneNumActivity phoneStep = follow(login, RegisterPhoneNumActivity.class);
		type(phoneStep, R.id.et_phonenum, phone);
		click(phoneStep, R.id.btn_get_code);
		RegisterCodeActivity codeStep = follow(phoneStep, RegisterCodeActivity.class);
		// smsCode returns the code the server issued for this number, so submitting it passes the
		// check.
		type(codeStep, R.id.et_code, server().smsCode(phone));
		click(codeStep, R.id.btn_submit);
		return follow(codeStep, RegisterPwdActivity.class);
	}

	/**
	 * Native graphics mode makes Bitmap.compress write real PNG bytes that the avatar code can
	 * decode later.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void registersWithPhoneCodePasswordNicknameAvatarAndCity() throws Exception {
		// The location lookup yields this full city name. The assertions below expect it stored
		// and shown as 杭州, without the trailing 市.
		System.setProperty("chumenla.location.city", "杭州市");
		RegisterPwdActivity pwdStep = toPasswordStep(R.id.tv_register, "13700000001");
		type(pwdStep, R.id.et_pwd, "abcdef");
		type(pwdStep, R.id.et_pwd_again, "abcdef");
		click(pwdStep, R.id.btn_next_step);
		RegisterActivity nickStep = follow(pwdStep, RegisterActivity.class);
		// The city arrives asynchronously, so the test polls the screen's field instead of reading
		// it once.
		waitFor(() -> "杭州".equals(nickStep.tertiaryText));

		// The avatar: album, then the crop screen.
		File picture = File.createTempFile("album", ".png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// An 8x8 blank bitmap is enough: only the presence of a decoded avatar is checked, not
			// its pixels.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Album.picture = picture.getPath();
		Robolectric.setupContentProvider(Album.class, "album");
		click(nickStep, R.id.rl_head_avatar);
		// The avatar choices appear in the screen's loadingDialog; btn_photo chooses the album.
		nickStep.loadingDialog.getContentView().findViewById(R.id.btn_photo).performClick();
		Intent pick = shadowOf(nickStep).getNextStartedActivity();
		// The gallery's answer is given by hand: RESULT_OK with the album uri, which the screen
		// resolves through Album.query.
		shadowOf(nickStep).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://album/1")));
		Intent crop = shadowOf(nickStep).getNextStartedActivity();
		assertEquals(ImageFilterCropActivity.class.getName(), crop.getComponent().getClassName());
		// The crop screen's result carries the cropped file under "path"; here it is the same
		// file.
		shadowOf(nickStep).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("path", picture.getPath()));
		assertNotNull(nickStep.avatarBitmap);

		type(nickStep, R.id.et_nickname, "新人");
		click(nickStep, R.id.btn_submit);
		RegisterInvitationCodeActivity invitation = follow(nickStep, RegisterInvitationCodeActivity.class);

		// Reading the account back with the hashed password proves it was stored under that phone
		// and password.
		UserInfo2 user = ServerApi.validateUser("13700000001", hash("abcdef"));
		assertEquals("新人", user.getNickName());
		assertEquals("杭州", user.getCity());
		Steps.assertServed(user.getFace());
		// Registration also signs the new user in on the device.
		assertEquals(user.getUserId(), loggedInUser());
		// Declining an invitation code finishes the last registration screen.
		click(invitation, R.id.btn_no_invited);
		assertTrue(invitation.isFinishing());
	}

	@Test
	public void eachStepRefusesBadInput() throws Exception {
		// The number is registered first so that the phone step refuses it with phonenum_exist.
		registerUser("13700000002", "老用户", "abcdef");
		RegisterPhoneNumActivity phoneStep = Robolectric.buildActivity(RegisterPhoneNumActivity.class).setup().get();
		click(phoneStep, R.id.btn_get_code);
		waitForToast(text(R.string.phonenum_null));
		type(phoneStep, R.id.et_phonenum, "13700000002");
		click(phoneStep, R.id.btn_get_code);
		waitForToast(text(R.string.phonenum_exist));

		type(phoneStep, R.id.et_phonenum, "13700000003");
		click(phoneStep, R.id.btn_get_code);
		RegisterCodeActivity codeStep = follow(phoneStep, RegisterCodeActivity.class);
		String code = server().smsCode("13700000003");
		// The wrong code must differ from the issued one: 111111 is typed if the code is 000000,
		// otherwise 000000.
		type(codeStep, R.id.et_code, code.equals("000000") ? "111111" : "000000");
		click(codeStep, R.id.btn_submit);
		waitForToast(text(R.string.code_false));
		type(codeStep, R.id.et_code, code);
		click(codeStep, R.id.btn_submit);
		RegisterPwdActivity pwdStep = follow(codeStep, RegisterPwdActivity.class);

		// Three letters trigger pwd_length_less; six letters pass further down.
		type(pwdStep, R.id.et_pwd, "abc");
		type(pwdStep, R.id.et_pwd_again, "abc");
		click(pwdStep, R.id.btn_next_step);
		waitForToast(text(R.string.pwd_length_less));
		type(pwdStep, R.id.et_pwd, "abcdef");
		// The two fields differ only in the last letter, which triggers pwd_confirm_false.
		type(pwdStep, R.id.et_pwd_again, "abcdeg");
		click(pwdStep, R.id.btn_next_step);
		waitForToast(text(R.string.pwd_confirm_false));
		type(pwdStep, R.id.et_pwd_again, "abcdef");
		click(pwdStep, R.id.btn_next_step);
		RegisterActivity nickStep = follow(pwdStep, RegisterActivity.class);
		// The nickname field is left empty.
		click(nickStep, R.id.btn_submit);
		waitForToast(text(R.string.nickname_not_null));
	}

	@Test
	public void resendsTheCodeAfterTheCountdown() throws Exception {
		// A 2-second countdown lets the resend button enable within a waitFor; tearDown puts back
		// 60.
		RegisterCodeActivity.countdownSeconds = 2;
		RegisterPhoneNumActivity phoneStep = Robolectric.buildActivity(RegisterPhoneNumActivity.class).setup().get();
		type(phoneStep, R.id.et_phonenum, "13700000004");
		click(phoneStep, R.id.btn_get_code);
		RegisterCodeActivity codeStep = follow(phoneStep, RegisterCodeActivity.class);
		assertFalse(codeStep.resendButton.isEnabled());
		waitFor(() -> codeStep.resendButton.isEnabled());
		// mobileCodeId identifies the issued code; the wait below passes only once a resend has
		// produced a new one.
		int firstId = codeStep.mobileCodeId;
		click(codeStep, R.id.btn_get_code_again);
		assertFalse(codeStep.resendButton.isEnabled());
		waitFor(() -> codeStep.mobileCodeId != firstId);
		// The code is read after the resend, so the newest code is the one typed.
		type(codeStep, R.id.et_code, server().smsCode("13700000004"));
		click(codeStep, R.id.btn_submit);
		follow(codeStep, RegisterPwdActivity.class);
	}

	@Test
	public void goingBackFromTheCodeStepStaysInAPasswordReset() throws Exception {
		registerUser("13700000006", "回退", "abcdef");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.tv_forget_password);
		RegisterPhoneNumActivity phoneStep = follow(login, RegisterPhoneNumActivity.class);
		type(phoneStep, R.id.et_phonenum, "13700000006");
		click(phoneStep, R.id.btn_get_code);
		RegisterCodeActivity codeStep = follow(phoneStep, RegisterCodeActivity.class);
		click(codeStep, R.id.top_btn_left);
		RegisterPhoneNumActivity again = follow(codeStep, RegisterPhoneNumActivity.class);
		// The phone screen reopened by back keeps registerType 1, the value the forgot-password
		// link set, so the flow stays a reset.
		assertEquals(1, again.registerType);
	}

	@Test
	public void resetsAForgottenPasswordAndLogsInWithTheNewOne() throws Exception {
		registerUser("13700000005", "忘了", "oldpass");
		RegisterPwdActivity pwdStep = toPasswordStep(R.id.tv_forget_password, "13700000005");
		type(pwdStep, R.id.et_pwd, "newpass");
		type(pwdStep, R.id.et_pwd_again, "newpass");
		click(pwdStep, R.id.btn_next_step);
		// After a reset the password step leads back to login, not to the nickname screen.
		LoginActivity login = follow(pwdStep, LoginActivity.class);
		type(login, R.id.et_username, "13700000005");
		type(login, R.id.et_password, "newpass");
		click(login, R.id.btn_login);
		// The login screen finishing is the sign of a successful login; loggedInUser then names a
		// user other than 0.
		waitFor(() -> login.isFinishing());
		assertNotEquals(0, loggedInUser());
	}
}
