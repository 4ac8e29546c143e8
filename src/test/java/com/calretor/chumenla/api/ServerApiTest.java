/*
 * Drives ServerApi and JsonParser end to end under Robolectric against the shared BackendStub, one
 * workflow per test: register through SMS code then log in and edit the profile, post a topic with
 * two JPEGs then collect, reply and delete, and exchange gold. Most calls are followed by a check
 * of the static ServerApi.resultCode, so it must be read right after the call it belongs to. The
 * register helper makes a fresh phone number and nickname on every call, so tests do not collide
 * on the shared server or depend on order.
 */
package com.calretor.chumenla.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.calretor.chumenla.data.MessageInfo;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.data.UserInfo2;
import com.calretor.chumenla.server.BackendStub;
import com.calretor.chumenla.util.HashUtils;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's ServerApi and JsonParser against the backend stand-in, one path a job takes per test,
 * grouped by family: accounts, topics, gold.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

	/**
	 * Static and shared, so accounts and topics created by one test stay visible to others; tests
	 * therefore never rely on the server being empty.
	 */
	private static BackendStub server;
	/**
	 * Increments on every registration within the run, keeping nicknames distinct even if two
	 * phone numbers share their last four digits.
	 */
	private static int seq;
	private Context ctx;

	@BeforeClass
	public static void startServer() throws Exception {
		server = BackendStub.shared();
	}

	@Before
	public void phone() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Grants READ_PHONE_STATE and a fixed device id before ctx is passed to any ServerApi call
		// taking a context.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("86000000000001");
		ctx = app;
	}

	/** Registers through the SMS code steps the app takes; the code is read from the stand-in. */
	private UserInfo2 register(String plainPwd) {
		// The remainder lies in 0..79999999, so the suffix is an 8-digit number from 10000000 up;
		// e.g. a remainder of 1234567 gives "13911234567".
		String phone = "139" + (10000000 + (int) (System.nanoTime() % 80000000L));
		// substring(7) takes the last four digits; with that phone and seq 1 the nickname is
		// "user14567".
		String nick = "user" + (++seq) + phone.substring(7);
		int recId = ServerApi.sendMobileCode(phone, "0");
		assertEquals(1, ServerApi.resultCode);
		String code = server.smsCode(phone);
		// A wrong code is tried first and must give -4 before the real code gives 1.
		assertEquals(-4, ServerApi.checkMobileCode(phone, String.valueOf(recId), "x" + code));
		assertEquals(1, ServerApi.checkMobileCode(phone, String.valueOf(recId), code));
		UserInfo2 user = ServerApi.register(ctx, nick, plainPwd, "杭州", "杭州", phone,
				String.valueOf(recId), code, null);
		assertEquals(1, ServerApi.resultCode);
		return user;
	}

	// ---- accounts

	@Test
	public void registerThenLogInAndEditTheProfile() {
		UserInfo2 user = register("secret1");
		// The stored password is the digest of the plain one, and that digest is what later calls
		// pass as the password.
		assertEquals(HashUtils.hash("secret1"), user.getUserPw());

		UserInfo2 again = ServerApi.validateUser(user.getNickName(), user.getUserPw());
		assertEquals(1, ServerApi.resultCode);
		assertEquals(user.getUserId(), again.getUserId());
		// A wrong digest yields null with resultCode -2.
		assertNull(ServerApi.validateUser(user.getNickName(), HashUtils.hash("other")));
		assertEquals(-2, ServerApi.resultCode);

		int uid = user.getUserId();
		assertTrue(ServerApi.updateUser(uid + "", user.getUserPw(), "usersign", "今天也要好看", null, null) > 0);
		assertEquals(-9, updateWithWrongPassword(uid));
		UserInfo2 seen = ServerApi.getUserDetail(ctx, uid + "", uid + "");
		assertEquals(1, ServerApi.resultCode);
		assertEquals("今天也要好看", seen.getSign());
	}

	private int updateWithWrongPassword(int uid) {
		// A wrong password makes updateUser return 0 and leaves -9 in resultCode, which the caller
		// checks.
		assertEquals(0, ServerApi.updateUser(uid + "", "bad", "usersign", "x", null, null));
		return ServerApi.resultCode;
	}

	// ---- topics

	@Test
	public void postATopicWithTwoPicturesThenLikeReplyAndDelete() throws Exception {
		UserInfo2 user = register("pw");
		String uid = user.getUserId() + "", pw = user.getUserPw();
		File a = jpeg(Color.RED), b = jpeg(Color.BLUE);

		int got = ServerApi.addTopicWithPics(ctx, uid, pw, "秋天的第一套" + uid, "杭州", "杭州",
				Arrays.asList(a, b), 0, -1, "0", 0, 0, "", "", "", "", "", "", "model", "maker");
		assertEquals(1, ServerApi.resultCode);
		assertEquals(2, got); // first topic of the day: +3 score

		// The topic is found by comparing getAuthorName with the posted title; the uid in the
		// title keeps the match unique on the shared server.
		List list = ServerApi.getTopicList(ctx, user.getUserId(), "杭州", 0, 0, "0", "0", "");
		assertEquals(1, ServerApi.resultCode);
		TopicListInfo mine = null;
		for (Object o : list) {
			if (((TopicListInfo) o).getAuthorName().equals("秋天的第一套" + uid)) mine = (TopicListInfo) o;
		}
		assertNotNull(mine);
		String topicId = mine.getTopicId() + "";

		TopicListInfo detail = ServerApi.getTopicDetail(ctx, uid, topicId, "0");
		assertEquals(1, ServerApi.resultCode);
		// The preview text is a comma-separated list of picture URLs, one per upload, in upload
		// order.
		String[] pics = detail.getPreviewText().split(",");
		assertEquals(2, pics.length);
		// Replacing t_business with business gives URLs whose bytes must equal the uploaded files
		// exactly.
		assertArrayEquals(Files.readAllBytes(a.toPath()), fetch(pics[0].replace("t_business", "business")));
		assertArrayEquals(Files.readAllBytes(b.toPath()), fetch(pics[1].replace("t_business", "business")));

		assertEquals(1, ServerApi.setTopicCollect(ctx, topicId, uid, pw));
		// After one collect, getFloorCount reads 1.
		assertEquals(1, ServerApi.getTopicDetail(ctx, uid, topicId, "0").getFloorCount());
		assertEquals(2, ServerApi.addReply(ctx, topicId, uid, pw, "好看", "0", new ArrayList()));
		List replies = ServerApi.getTopicReplies(ctx, Integer.parseInt(topicId), 0);
		assertEquals(1, replies.size());
		assertEquals("好看", ((MessageInfo) replies.get(0)).getReceiver()); // the summary line of ReplyListAdapter

		// After deletion, detail returns null with resultCode 0.
		assertEquals(1, ServerApi.deleteTopic(uid, pw, topicId));
		assertNull(ServerApi.getTopicDetail(ctx, uid, topicId, "0"));
		assertEquals(0, ServerApi.resultCode);
	}

	// ---- gold

	@Test
	public void exchangingTheWholeBalanceIsASuccessAndMoreIsRefused() {
		UserInfo2 a = register("a"), b = register("b");
		String code = "c" + a.getUserId();
		assertEquals(1, ServerApi.setSecretCode(a.getUserId() + "", a.getUserPw(), code));
		// b enters a's code, after which b's balance reads 5.
		assertEquals(1, ServerApi.setFriendSecretCode(b.getUserId() + "", b.getUserPw(), code, "imei-" + b.getUserId()));
		assertEquals(5, ServerApi.getUserGold(b.getUserId(), b.getUserPw()));

		// Asks for 10 with a balance of 5.
		ServerApi.exchangeGold(b.getUserId() + "", b.getUserPw(), "13900000000", "10");
		assertEquals(-4, ServerApi.resultCode); // not enough gold
		// the new balance 0 is a success under ServerApi's ">= 0" rule
		assertEquals(0, ServerApi.exchangeGold(b.getUserId() + "", b.getUserPw(), "13900000000", "5"));
		assertEquals(1, ServerApi.resultCode);
	}

	private static File jpeg(Color color) throws Exception {
		// A solid 300 by 200 image gives two different, valid JPEG files for the two colours.
		BufferedImage img = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = img.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 300, 200);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "jpg", out);
		File f = File.createTempFile("pic", ".jpg");
		f.deleteOnExit();
		Files.write(f.toPath(), out.toByteArray());
		return f;
	}

	private static byte[] fetch(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// The status is checked before the stream is read, so a missing picture fails here rather
		// than with an exception.
		assertEquals(200, conn.getResponseCode());
		try (InputStream in = conn.getInputStream()) {
			return in.readAllBytes();
		}
	}
}
