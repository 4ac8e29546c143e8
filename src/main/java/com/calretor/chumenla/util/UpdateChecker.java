/*
 * Drives the in-app update flow. checkUpdate starts VersionCheckTask, which stores the server's
 * version record in the static versionInfo and, when that version is newer, fills updateMessage
 * and downloadUrl and shows createUpdateDialog. Confirming calls showDownloadDialog, which builds
 * the progress views and starts DownloadThread; downloadApk streams the file into
 * getDownloadDirectory and posts progress, done or failure messages to DownloadHandler, which
 * updates those views. The helper classes read and write these package-private fields directly.
 */
package com.calretor.chumenla.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.VersionInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateChecker {

	/**
	 * Static, so the most recently fetched record is shared by every checker instance.
	 */
	static VersionInfo versionInfo = null;
	/**
	 * When true, a loading dialog opens at construction and VersionCheckTask toasts every result
	 * except an available update.
	 */
	boolean manualCheck = false;
	ProgressBar progressBar;
	int currentVersionCode = 0;
	TextView progressText;
	/**
	 * Static, so the last percentage is shared by every checker instance.
	 */
	public static int downloadProgress = 0;
	Context context;
	String updateMessage = "";
	String downloadUrl = "";
	AlertDialog progressDialog;

	Dialog loadingDialog;

	@SuppressLint("HandlerLeak")
	private Handler handler = new DownloadHandler(this);

	public UpdateChecker(Context context) {
		this(false, context);
	}

	public UpdateChecker(boolean manualCheck, Context context) {
		this.manualCheck = manualCheck;
		this.context = context;
		// VersionCheckTask dismisses this dialog when its result arrives.
		if (manualCheck) {
			loadingDialog = CommonUtils.createLoadingDialog(context);
		}
	}

	private void sendProgressMessage(int what, int progress) {
		Message msg = new Message();
		msg.what = what;
		msg.arg1 = progress;
		handler.sendMessage(msg);
	}

	public void checkUpdate() {
		new VersionCheckTask(this).execute();

	}

	/**
	 * Runs on DownloadThread and blocks there; any exception from the request, stream or file
	 * write ends as message -1.
	 */
	public void downloadApk(String url) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet getRequest = new HttpGet(url);

		try {
			HttpResponse httpResponse = httpClient.execute(getRequest);
			HttpEntity entity = httpResponse.getEntity();
			// A float, so the percentage below keeps its fraction until the final int cast.
			float length = entity.getContentLength();

			InputStream is = entity.getContent();
			FileOutputStream fileOutputStream = null;
			if (is != null) {
				// Writes the fixed file name in the download folder and replaces any earlier file
				// there.
				File file = new File(getDownloadDirectory(), "Chumenla.apk");
				fileOutputStream = new FileOutputStream(file);

				byte[] buf = new byte[1024];
				int ch = -1;
				float count = 0.0f;
				while ((ch = is.read(buf)) != -1) {
					fileOutputStream.write(buf, 0, ch);
					// One progress message per read of up to 1024 bytes, with percent = count /
					// length * 100 truncated: 512 of 2048 bytes gives 25.
					count += ch;
					// 1: 下载进度
					sendProgressMessage(1,
							(int) ((count / length) * 100));
				}
			}

			if (fileOutputStream != null) {
				fileOutputStream.flush();
				fileOutputStream.close();
			}

			// 2: 下载完成
			sendProgressMessage(2, 0);

		} catch (Exception e) {
			// -1: 下载失败
			sendProgressMessage(-1, 0);
		}
	}

	/**
	 * Both downloadApk and DownloadHandler call this, so they resolve the same external-storage
	 * folder; mkdir creates only that last folder.
	 */
	String getDownloadDirectory() {

		String path = Environment.getExternalStorageDirectory() + "/chumenla";

		File dir = new File(path);

		if (!dir.exists()) {
			dir.mkdir();
		}
		return path;
	}

	public Dialog createUpdateDialog() {
		// updateMessage must be set before this call; the positive button goes to
		// UpdateConfirmListener and the negative button to DismissListener.
		Dialog updateDialog = new AlertDialog.Builder(context)
				.setTitle(context.getResources().getString(R.string.updated_content))
				.setMessage(updateMessage)
				.setPositiveButton(
						context.getResources().getString(R.string.update_now),
						new UpdateConfirmListener(this))
				.setNegativeButton(
						context.getResources().getString(R.string.later_to_update),
						new DismissListener(this)).create();

		return updateDialog;
	}

	public void showDownloadDialog() {
		/** 下载框 */
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(
				(android.content.Context) context).inflate(
				R.layout.layout_loadapk, null);
		// These must be set before the thread starts, because DownloadHandler writes into them on
		// every progress message.
		progressBar = (ProgressBar) linearLayout.findViewById(R.id.down_pb);
		progressText = (TextView) linearLayout.findViewById(R.id.tv);
		progressDialog = new AlertDialog.Builder((android.content.Context) context)
				.setView(linearLayout)
				.setTitle(
						context.getResources()
								.getString(R.string.progress_indication))
				.setNegativeButton(
						context.getResources().getString(R.string.background_download),
						new BackgroundDownloadListener(this)).create();
		progressDialog.show();
		// Started only after the dialog and its views exist, so the first progress message has a
		// view to update.
		new DownloadThread(this).start();
	}
}
