/*
 * Runs LoginActivity and the screens it leads to under Robolectric, covering phone-and-password
 * login with its error toasts, QQ, Weibo, the web page route, and logging out from settings.
 * Before each test, a counting CompletionCallback is placed alone in the static
 * LoginActivity.activityStack, and it is removed again afterwards. The told counter records how
 * often the screens ran it: the tests expect one run per successful login, none for refused
 * attempts, and a second run on logout. assertLoggedIn gathers the checks common to each success:
 * the screen finishes with RESULT_OK and loginSusses 1, the callback ran once, and loggedInUser is
 * positive.
 */
package com.calretor.chumenla.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CompletionCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AccountsTestSupport {

	/**
	 * Number of times the registered callback has run since this test instance was created.
	 */
	private final AtomicInteger told = new AtomicInteger();
	/**
	 * Each run of this callback adds one to told; it is the object placed in
	 * LoginActivity.activityStack.
	 */
	private final CompletionCallback waiting = () -> told.incrementAndGet();

	@Before
	public void setUp() throws Exception {
		server();
		TestIsolation.freshStart();
		// The stack is static and outlives a test, so it is cleared first; after the add, waiting
		// is its only entry.
		LoginActivity.activityStack.clear();
		LoginActivity.activityStack.add(waiting);
	}

	@After
	public void tearDown() throws Exception {
		// The finally removes the callback even if settle throws, so the static stack does not
		// carry it into the next test.
		try {
			TestIsolation.settle();
		} finally {
			LoginActivity.activityStack.remove(waiting);
		}
	}

	private LoginActivity openLogin() {
		// setup() drives the activity through create, start, postCreate, resume and visible, so
		// the form fields exist and can be typed into.
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	private void assertLoggedIn(final Activity screen) throws Exception {
		// Finishing is awaited first; the result code and result Intent are read from the shadow
		// only after that.
		waitFor(() -> screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("loginSusses", 0));
		// Exactly one run is expected, so a login that reports success twice also fails here.
		assertEquals(1, told.get());
		assertTrue(loggedInUser() > 0);
	}

	@Test
	public void logsInWithPhoneAndPassword() throws Exception {
		// The nickname saved under NickName in the userinfo preferences shows that the profile of
		// this registered user was stored.
		registerUser("13900000001", "小红", "secret1");
		LoginActivity login = openLogin();
		type(login, R.id.et_username, "13900000001");
		type(login, R.id.et_password, "secret1");
		click(login, R.id.btn_login);
		assertLoggedIn(login);
		assertEquals("小红", login.getSharedPreferences("userinfo", 0).getString("NickName", ""));
	}

	@Test
	public void wrongPasswordUnknownUserAndEmptyFieldsShowTheirToasts() throws Exception {
		registerUser("13900000002", "小蓝", "secret2");
		LoginActivity login = openLogin();
		// Each step fixes one field and expects the next error: no phone, then no password, then a
		// wrong password, then an unknown phone with the wrong password still typed.
		click(login, R.id.btn_login);
		waitForToast(text(R.string.phonenum_null));
		type(login, R.id.et_username, "13900000002");
		click(login, R.id.btn_login);
		waitForToast(text(R.string.is_not_login_pwd));
		type(login, R.id.et_password, "wrong-one");
		click(login, R.id.btn_login);
		waitForToast(text(R.string.pwd_error));
		type(login, R.id.et_username, "13900009999");
		click(login, R.id.btn_login);
		waitForToast(text(R.string.not_user));
		// None of the refused attempts may run the callback.
		assertEquals(0, told.get());
	}

	@Test
	public void logsInWithQq() throws Exception {
		LoginActivity login = openLogin();
		// No user is registered first; the OpenID_QQ preference afterwards shows which account the
		// QQ route returned.
		click(login, R.id.btn_login_qq);
		assertLoggedIn(login);
		assertEquals("QQ1000001", login.getSharedPreferences("userinfo", 0).getString("OpenID_QQ", ""));
	}

	@Test
	public void logsInWithWeibo() throws Exception {
		LoginActivity login = openLogin();
		click(login, R.id.btn_login_weibo);
		assertLoggedIn(login);
		assertEquals("1000001", login.getSharedPreferences("userinfo", 0).getString("OpenID_Sina", ""));
	}

	@Test
	public void logsInThroughTheWebPage() throws Exception {
		LoginActivity login = openLogin();
		click(login, R.id.btn_login_web);
		// follow returns the ThirdPartyLoginActivity that the web button started.
		ThirdPartyLoginActivity web = follow(login, ThirdPartyLoginActivity.class);
		WebView webView = (WebView) web.findViewById(R.id.wv_third_party_login);
		// The URL the screen asked its WebView to load is read back from the shadow and fetched by
		// the test itself.
		String page = ((ShadowWebView) shadowOf(webView)).getLastLoadedUrl();
		// The sign-in page, as the WebView would load it, sends the browser on to the callback.
		String html;
		try (InputStream in = new URL(page).openStream()) {
			// The \A delimiter matches only at the start of input, so next returns the whole page
			// as one token.
			html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
		// REDIRECT_URL is quoted so its dots and other symbols match literally; the match then
		// runs until a double quote, apostrophe, space or '>' ends the attribute.
		Matcher redirect = Pattern.compile(Pattern.quote(ThirdPartyLoginActivity.REDIRECT_URL) + "[^\"' >]*").matcher(html);
		assertTrue(redirect.find());
		// Escaped "&amp;" is turned back into "&" so the query parameters separate correctly; the
		// URL is then passed to the screen's WebViewClient as if the page had navigated there.
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect.group().replace("&amp;", "&"));
		assertLoggedIn(web);
		assertEquals("web1001", web.getSharedPreferences("userinfo", 0).getString("OpenID_Taobao", ""));
		// The web screen's result is handed to the login screen by hand, since Robolectric does
		// not deliver activity results itself; the login screen must then finish with RESULT_OK as
		// well.
		shadowOf(login).receiveResult(new Intent(login, ThirdPartyLoginActivity.class), Activity.RESULT_OK,
				shadowOf(web).getResultIntent());
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
	}

	@Test
	public void logsOutFromSettings() throws Exception {
		registerUser("13900000003", "小绿", "secret3");
		LoginActivity login = openLogin();
		type(login, R.id.et_username, "13900000003");
		type(login, R.id.et_password, "secret3");
		click(login, R.id.btn_login);
		assertLoggedIn(login);
		// Settings is built after the login succeeds, so it opens for a logged-in user.
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		click(settings, R.id.btn_login_out);
		assertEquals(0, loggedInUser());
		assertTrue(settings.isFinishing());
		// The logout is the callback's second run, following the one from the login.
		assertEquals(2, told.get());
	}
}
