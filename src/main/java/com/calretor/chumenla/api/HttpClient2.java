/*
 * post builds a urlencoded body and sends it. The image variants write the form fields first with
 * writeFields, then one part per picture, and sendMultipart then adds the closing delimiter. Every
 * body is built fully in memory first, so send knows its exact length before connecting. The reply
 * is always read as UTF-8.
 */
package com.calretor.chumenla.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * POSTs a form to a handler and returns the reply body as text. post sends the form urlencoded;
 * the image variants send it as multipart/form-data together with the pictures. A null form
 * value is sent as an empty field. A connect that times out throws ConnectTimeoutException.
 */
public class HttpClient2 {

	/**
	 * Connect timeout of 10 s and read timeout of 30 s, both in milliseconds.
	 */
	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 30000;
	/**
	 * Nothing checks that this boundary does not occur inside a field value or inside the picture
	 * bytes.
	 */
	private static final String BOUNDARY = "----chumenla-form-boundary";

	public static String post(String url, Map form) throws IOException {
		StringBuilder body = new StringBuilder();
		Iterator it = form.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			// An '&' goes only between pairs: {a=1, b=null} becomes "a=1&b=". Pairs follow the
			// map's iteration order.
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"));
			body.append('=');
			body.append(URLEncoder.encode(valueOf(entry.getValue()), "UTF-8"));
		}
		return send(url, "application/x-www-form-urlencoded; charset=UTF-8",
				body.toString().getBytes("UTF-8"));
	}

	public static String postWithImage(String url, Map form, Bitmap bm) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeFields(out, form);
		// With a null bitmap only the fields are sent.
		if (bm != null) {
			writeBitmap(out, "image", bm);
		}
		return sendMultipart(url, out);
	}

	public static String postTopicImage(String url, Map form, Bitmap bitmap) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeFields(out, form);
		// Unlike postWithImage, there is no null check here, so the bitmap must not be null.
		writeBitmap(out, "pic", bitmap);
		return sendMultipart(url, out);
	}

	public static String postWithImages(String url, Map form, List files) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeFields(out, form);
		for (int i = 0; i < files.size(); i++) {
			File file = (File) files.get(i);
			// Parts are named file0, file1 and so on in list order, and every one is labelled
			// image/jpeg whatever the file holds.
			writePartHeader(out, "file" + i, file.getName(), "image/jpeg");
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			// CRLF ends the part's data before the next boundary line.
			out.write("\r\n".getBytes("UTF-8"));
		}
		return sendMultipart(url, out);
	}

	private static String valueOf(Object value) {
		return value == null ? "" : String.valueOf(value);
	}

	private static void writeFields(OutputStream out, Map form) throws IOException {
		Iterator it = form.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			// Field names and values go into the part unescaped.
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
					+ entry.getKey() + "\"\r\n\r\n" + valueOf(entry.getValue()) + "\r\n")
					.getBytes("UTF-8"));
		}
	}

	private static void writeBitmap(OutputStream out, String name, Bitmap bm) throws IOException {
		writePartHeader(out, name, name + ".jpg", "image/jpeg");
		// The JPEG is written at quality 90 straight into the buffer, between the part header and
		// its closing CRLF.
		bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.write("\r\n".getBytes("UTF-8"));
	}

	private static void writePartHeader(OutputStream out, String name, String fileName,
			String type) throws IOException {
		out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name
				+ "\"; filename=\"" + fileName + "\"\r\nContent-Type: " + type + "\r\n\r\n")
				.getBytes("UTF-8"));
	}

	private static String sendMultipart(String url, ByteArrayOutputStream out) throws IOException {
		// The closing delimiter is written only here, so no part may be added after this call.
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		return send(url, "multipart/form-data; boundary=" + BOUNDARY, out.toByteArray());
	}

	private static String send(String url, String contentType, byte[] body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", contentType);
			// Fixed-length mode sends a Content-Length from the finished body, so the request is
			// not chunked.
			conn.setFixedLengthStreamingMode(body.length);
			try {
				// Only a timeout during connect becomes ConnectTimeoutException; a read timeout is
				// still thrown as SocketTimeoutException.
				conn.connect();
			} catch (SocketTimeoutException e) {
				throw new ConnectTimeoutException("connect timed out: " + url);
			}
			OutputStream os = conn.getOutputStream();
			os.write(body);
			os.close();
			// For an HTTP error status, getInputStream throws an IOException, so the error body is
			// never returned.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				reply.write(buffer, 0, n);
			}
			in.close();
			return reply.toString("UTF-8");
		} finally {
			// Runs on success and on any exception, so the connection is always released.
			conn.disconnect();
		}
	}
}
