/*
 * Static helpers shared across screens: screen size and density conversion, soft keyboard control,
 * EXIF and bitmap rotation, toasts, a loading dialog, saving a user profile to SharedPreferences,
 * and setup of the Universal Image Loader singleton. Two static fields carry state between calls:
 * urlTransformer rewrites text for showToastWithGravity, and one reused Toast backs showToastRes
 * and showToastText.
 */
package com.calretor.chumenla.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.calretor.chumenla.R;
import com.calretor.chumenla.data.UserInfo2;

import java.io.File;
import java.io.IOException;

@SuppressLint("NewApi")
public final class CommonUtils {
	/**
	 * When set, every message passed to showToast or showToastWithGravity goes through translate
	 * first; when null, the text is shown unchanged.
	 */
	public static MessageTranslator urlTransformer;

	private static Context appContext = null;
	/**
	 * Created by the first showToastRes or showToastText call with that call's context and reused
	 * afterwards, so a new message replaces the text of the same toast instead of opening another.
	 */
	private static Toast toast = null;

	public static int getScreenHeight(Activity activity) {
		return activity.getWindowManager().getDefaultDisplay().getHeight();
	}

	public static int getThreeFifthsHeight(Activity activity) {
		// Divides before multiplying, so the remainder is lost: a height of 1001 gives 200 * 3 =
		// 600.
		return getScreenHeight(activity) / 5 * 3;
	}

	public static int getVersionCode(Context context) {
		// Stays -1 when the package manager cannot find this app's own package.
		int code = -1;
		try {
			code = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return code;
	}

	/**
	 * Keeps a screen's camera output file in its saved state, so a screen that the system recreates
	 * while the camera is open still knows where the photo went.
	 */
	public static void putFile(Bundle state, String key, File file) {
		// A null file writes nothing, so a later getFile for that key returns null.
		if (file != null) {
			state.putString(key, file.getAbsolutePath());
		}
	}

	/**
	 * The file that putFile kept under key, or null without saved state.
	 */
	public static File getFile(Bundle state, String key) {
		// Returns null for a null bundle or a key with no stored string.
		return state != null && state.getString(key) != null ? new File(state.getString(key)) : null;
	}

	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 2.625 gives
		// 7.875 + 0.5 = 8.375, which becomes 8.
		return (int) (dp * scale + 0.5f);
	}

	public static int getScreenWidth(Activity activity) {
		return activity.getWindowManager().getDefaultDisplay().getWidth();
	}

	public static void showSoftInput(Activity act) {
		InputMethodManager inputMgr = (InputMethodManager) act
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// This toggles rather than shows, so calling it while the keyboard is open closes it; 2 is
		// InputMethodManager.HIDE_NOT_ALWAYS.
		inputMgr.toggleSoftInput(0, 2);
	}

	public static void hideSoftInput(Activity act) {
		// Without a focused view there is no window token to hide from, so the call does nothing.
		if (act.getCurrentFocus() != null) {
			InputMethodManager inputMgr = (InputMethodManager) act
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMgr.hideSoftInputFromWindow(act.getCurrentFocus()
					.getWindowToken(), 2);
		}
	}

	public static int getExifRotation(String filePath) {
		// Stays 0 for an unreadable file, a missing tag, or any orientation other than the three
		// plain rotations, including the flip values.
		int digree = 0;
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(filePath);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		if (exif != null) {
			// 读取图片中相机方向信息
			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (ori) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				digree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				digree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				digree = 270;
				break;
			}
		}
		return digree;
	}

	public static void showToast(final Activity activity, String message) {
        showToastWithGravity(activity, message, false);
    }

    /**
     * Translation runs on the calling thread, while the toast is built and shown on the UI thread
     * through runOnUiThread, so background threads may call this; each call makes a fresh toast.
     */
    public static void showToastWithGravity(final Activity activity, String message, boolean centered) {
        String displayText = message;
        if (urlTransformer != null) {
            displayText = urlTransformer.translate(message);
        }
        activity.runOnUiThread(new ToastRunnable(activity, displayText, centered));
    }

	/**
	 * Always returns null, so callers can write dialog = dismissDialog(dialog) to dismiss and
	 * clear a field in one step; a null argument is ignored.
	 */
	public static Dialog dismissDialog(Dialog dialog) {
		Dialog dialog2 = dialog;
		if (dialog2 != null) {
			dialog2.dismiss();
			dialog2 = null;
		}
		return dialog2;
	}

	public static Dialog createLoadingDialog(Context context) {
		// Content is set after show() because an AlertDialog installs its own layout when first
		// shown and would replace a layout set earlier.
		Dialog progressDialog = new AlertDialog.Builder(context).create();
		progressDialog.show();
		progressDialog.setContentView(R.layout.loading_process_dialog_color);
		// Back and outside touches do not close it, so the caller must dismiss it, for example
		// through dismissDialog.
		progressDialog.setCancelable(false);
		return progressDialog;
	}

	/**
	 * createBitmap moves the rotated image back to positive coordinates, so 90 degrees on a
	 * 400x300 bitmap yields 300x400; the source bitmap is left as is.
	 */
	public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

	/**
	 * TelephonyManager.getDeviceId needs the phone-state permission and can return null, for
	 * example on devices without telephony.
	 */
	public static String getDeviceId2(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String device_id = tm.getDeviceId();
		return device_id;
	}

	/**
	 * The string resource is resolved on every call and shares the single cached toast with
	 * showToastText.
	 */
	public static void showToastRes(Context context, int res) {
		if (toast == null) {
			toast = Toast.makeText(context, context.getResources().getString(res),
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(context.getResources().getString(res));
		}
		toast.show();
	}
	
	public static void showToastText(Context context, String msg) {
		if (toast == null) {
			toast = Toast.makeText(context, msg,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}

	/**
	 * Writes each profile field under a fixed key in the private "userinfo" preferences, and
	 * commit() writes synchronously; getHeight and getWeight are stored as "PHeight" and
	 * "PWeight", and any reader must use the same key strings.
	 */
	public static void saveUserInfo(Context context, UserInfo2 info) {
		SharedPreferences sp = context.getSharedPreferences("userinfo",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("UserID", info.getUserId());
		editor.putString("NickName", info.getNickName());
		editor.putString("UserPw", info.getUserPw());
		editor.putString("Email", info.getEmail());
		editor.putString("MobilePhone", info.getMobilePhone());
		editor.putString("RegDate", info.getRegDate());
		editor.putString("Province", info.getProvince());
		editor.putString("City", info.getCity());
		editor.putString("Face", info.getFace());
		editor.putInt("Sex", info.getSex());
		editor.putString("BirthYear", info.getBirthYear());
		editor.putString("BirthMonth", info.getBirthMonth());
		editor.putString("BirthDay", info.getBirthDay());
		editor.putString("Sign", info.getSign());
		editor.putInt("TopicCount", info.getTopicCount());
		editor.putInt("FanCount", info.getFanCount());
		editor.putInt("RelationCount", info.getRelationCount());
		editor.putString("OpenID_QQ", info.getOpenIdQq());
		editor.putString("OpenID_Sina", info.getOpenIdSina());
		editor.putString("OpenID_Taobao", info.getOpenIdTaobao());
		editor.putInt("ClientID", info.getClientId());
		editor.putInt("IsBrand", info.getIsBrand());
		editor.putString("PicBg", info.getPicBg());
		editor.putString("Tel", info.getTel());
		editor.putInt("gold", info.getGold());
		editor.putInt("score", info.getScore());
		editor.putString("InvitationCode", info.getInvitationCode());
		editor.putInt("isCode", info.getIsCode());
		editor.putString("FriendInvitationCode", info.getFriendInvitationCode());
		editor.putInt("BustLine", info.getBustLine());
		editor.putInt("WaistLine", info.getWaistLine());
		editor.putInt("HipLine", info.getHipLine());
		editor.putInt("PHeight", info.getHeight());
		editor.putInt("PWeight", info.getWeight());
		editor.putInt("IsPerfect", info.getIsPerfect());
		editor.commit();
	}

	/**
	 * Must run once before ImageLoader.getInstance() is used: 3 threads, LIFO order so the newest
	 * request loads first, a 5 s connect and 30 s read timeout, a 2 MB memory cache keeping one
	 * size per image, and 100 disk files named by the MD5 of the URI.
	 */
	public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPoolSize(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheFileCount(100).tasksProcessingOrder(QueueProcessingType.LIFO)
				.imageDownloader(new BaseImageDownloader(context, 5000, 30000)).threadPriority(3)
				.memoryCacheSize(2 * 1024 * 1024).writeDebugLogs().build();
		// Initialize the image loader with the configuration.
		ImageLoader.getInstance().init(config);
	}
}
