/*
 * Runs the settings screen: it shows the installed version, switches the bottom button between
 * login and exit, and offers recursive deletion of the cache, database, files and external cache
 * folders. onCreate sets the layout, looks up the views and binds one listener object per row.
 * onResume, and an OK result for request 101 that carries extras, re-read "UserID" from the
 * "userinfo" preferences, so the login state is current after returning from other screens. The
 * clear methods all delegate to deleteRecursive; the listener classes decide which of them run.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calretor.chumenla.R;

import java.io.File;

public class SettingActivity extends BaseActivity {

	private TextView titleView;

	private ImageView backButton;

	private RelativeLayout editDataLayout;

	private Button logoutButton;

	private RelativeLayout updatePwLayout;

	private RelativeLayout pushSettingLayout;

	private RelativeLayout clearCacheLayout;

	private RelativeLayout versionLayout;

	private RelativeLayout helpLayout;

	private RelativeLayout aboutLayout;

	private LinearLayout userInfoLayout;

	private TextView versionView;

	int userId = 0;

	SharedPreferences prefs;

	private void initViews() {
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(getResources().getString(R.string.setting));

		versionView = (TextView) findViewById(R.id.tv_current_version);

		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);

		logoutButton = (Button) findViewById(R.id.btn_login_out);

		userInfoLayout = (LinearLayout) findViewById(R.id.ll_user_info);
		editDataLayout = (RelativeLayout) findViewById(R.id.rl_edit_data);
		updatePwLayout = (RelativeLayout) findViewById(R.id.rl_update_pw);
		clearCacheLayout = (RelativeLayout) findViewById(R.id.rl_clear_cache);
		versionLayout = (RelativeLayout) findViewById(R.id.rl_version);
		helpLayout = (RelativeLayout) findViewById(R.id.rl_help);
		aboutLayout = (RelativeLayout) findViewById(R.id.rl_about);
		pushSettingLayout = (RelativeLayout) findViewById(R.id.rl_push_setting);

		// The version is looked up by a fixed package name; if that package is not found the stack
		// trace is printed and the label keeps its layout text.
		try {
			String versionName = getPackageManager().getPackageInfo(
					"com.calretor.chumenla", PackageManager.GET_CONFIGURATIONS).versionName;
			// For example, versionName "1.2" shows the current_version string followed by "V1.2".
			versionView.setText(getResources().getString(R.string.current_version) + "V" + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Deletes depth-first: children go before their directory, because File.delete cannot remove a
	 * non-empty directory. A null or missing path returns at once, and delete results are ignored,
	 * so anything that cannot be removed stays without any error.
	 */
	void deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory == null || !(fileOrDirectory.exists()))
			return;
		if (fileOrDirectory.isFile()) {
			fileOrDirectory.delete();
			return;
		} else if (fileOrDirectory.isDirectory()) {
			File[] directoryFiles = fileOrDirectory.listFiles();
			// listFiles returns null on an I/O error, which is handled like an empty directory:
			// one delete attempt and return.
			if (directoryFiles == null || directoryFiles.length == 0) {
				fileOrDirectory.delete();
				return;
			} else {
				for (File file : directoryFiles) {
					deleteRecursive(file);
				}
				fileOrDirectory.delete();
				return;
			}
		}
	}

	private void updateLoginState() {
		prefs = getSharedPreferences("userinfo", 0);
		userId = prefs.getInt("UserID", 0);
		// A stored UserID of 0, which is also the default when the key is missing, counts as
		// logged out; the user info block is hidden and the button reads login.
		if (userId == 0) {
			userInfoLayout.setVisibility(View.GONE);
			logoutButton.setText(getResources().getString(R.string.login));
		} else {
			userInfoLayout.setVisibility(View.VISIBLE);
			logoutButton.setText(getResources().getString(R.string.exit));
		}
	}

	private void bindListeners() {
		backButton.setOnClickListener(new SettingCloseClickListener(this));
		editDataLayout
				.setOnClickListener(new SettingEditInfoClickListener(this));

		updatePwLayout.setOnClickListener(new SettingUpdatePwClickListener(
				this));
		pushSettingLayout.setOnClickListener(new SettingPushClickListener(this));
		clearCacheLayout.setOnClickListener(new ClearCacheClickListener(this));
		versionLayout.setOnClickListener(new SettingUpdateCheckClickListener(
				this));
		helpLayout.setOnClickListener(new HelpClickListener(this));
		aboutLayout.setOnClickListener(new AboutUsClickListener(this));
		logoutButton.setOnClickListener(new LogoutClickListener(this));
	}

	/**
	 * clear the app cache data
	 * 
	 */

	public void clearCache(Context context) {

		deleteRecursive(context.getCacheDir());

	}

	/**
	 * clear the app databases
	 * 
	 */
	public void clearDatabases(Context context) {

		// Builds the database folder from a fixed "/data/data/" prefix plus the package name,
		// rather than asking the context for the path.
		deleteRecursive(new File("/data/data/" + context.getPackageName()
				+ "/databases"));

	}

	/**
	 * clear the app files
	 * 
	 */

	public void clearFiles(Context context) {

		deleteRecursive(context.getFilesDir());

	}

	/**
	 * clear the app SD data
	 * 
	 */

	public void clearExternalCache(Context context) {

		// Runs only while external storage is mounted; getExternalCacheDir can still return null,
		// and deleteRecursive accepts that.
		if (Environment.getExternalStorageState().equals(

		Environment.MEDIA_MOUNTED)) {

			deleteRecursive(context.getExternalCacheDir());

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 101 with RESULT_OK and a non-null extras bundle refreshes the login state
		// here; onResume refreshes it again in any case.
		if (resultCode == RESULT_OK && requestCode == 101) {
			if (data.getExtras() != null) {
				updateLoginState();
			} 
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);

		initViews();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first show and on every return to this screen, so a login or logout made
		// elsewhere changes the button label.
		updateLoginState();
	}

}
