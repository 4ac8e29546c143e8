package com.calretor.chumenla.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's media store for the tests: lists the photos put in {@link #photos}, each
 * {bucket, path}, and keeps the pictures saved into it in {@link #saved}.
 */
public class FakeMediaProvider extends ContentProvider {
	static final List<String[]> photos = new ArrayList<String[]>();
	/** The files of the pictures saved into the store, in order. */
	static final List<java.io.File> saved = new ArrayList<java.io.File>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor c = new MatrixCursor(new String[] { "_id", "_data", "bucket_display_name" });
		int id = 1;
		for (String[] p : photos) {
			c.addRow(new Object[] { id++, p[1], p[0] });
		}
		return c;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		saved.add(new java.io.File(getContext().getCacheDir(), "media" + saved.size() + ".jpg"));
		return Uri.withAppendedPath(uri, String.valueOf(saved.size()));
	}

	@Override
	public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
		java.io.File f = saved.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
		return android.os.ParcelFileDescriptor.open(f, android.os.ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
