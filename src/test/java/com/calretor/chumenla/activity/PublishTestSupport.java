package com.calretor.chumenla.activity;

import static org.junit.Assert.assertEquals;

import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.UserInfo2;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * Steps of the publishing and wardrobe tests on top of the shared ones: a signed-in user made
 * through the app's own registration calls, and photo files.
 */
final class PublishTestSupport extends Steps {
	private static int photoSeq;

	private PublishTestSupport() {
	}

	/** Registers a user with the stand-in and stores the login as the app does. */
	static UserInfo2 signIn() {
		UserInfo2 user = register();
		assertEquals(1, ServerApi.resultCode);
		app().getSharedPreferences("userinfo", 0).edit().putInt("UserID", user.getUserId())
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
}
