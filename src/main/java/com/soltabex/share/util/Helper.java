package com.soltabex.share.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * File, network and text helpers of the share module.
 */
public class Helper {

	public static boolean hasIntent(Context context, Intent intent) {
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	/**
	 * Microblog length: a character outside ASCII counts 1, two ASCII characters count 1 (rounded
	 * up). Null counts 0.
	 */
	public static int calcTextCount(String text) {
		if (text == null) {
			return 0;
		}
		int halves = 0;
		for (int i = 0; i < text.length(); i++) {
			halves += text.charAt(i) < 128 ? 1 : 2;
		}
		return (halves + 1) / 2;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Shows the prompt (or the string promptRes when prompt is null) and plays the animation anim
	 * on view when both are given.
	 */
	public static void PromptAndAnim(Activity activity, View view, int anim, String prompt, int promptRes) {
		if (view != null && anim > 0) {
			view.startAnimation(AnimationUtils.loadAnimation(activity, anim));
		}
		Toast.makeText(activity, prompt != null ? prompt : activity.getString(promptRes), Toast.LENGTH_SHORT).show();
	}

	public static boolean isSDCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** A file in the app's folder on the SD card, or in its private files when there is none. */
	public static File createLanrovanFile(Context context, String name) {
		return new File(lanrovanDir(context), name);
	}

	/** The folder that downloaded share pictures go to. */
	public static File createLanrovanPhotoFile(Context context) {
		File dir = new File(lanrovanDir(context), "photo");
		dir.mkdirs();
		return dir;
	}

	private static File lanrovanDir(Context context) {
		File dir = isSDCardAvailable() ? new File(Environment.getExternalStorageDirectory(), "lanrovan")
				: context.getFilesDir();
		dir.mkdirs();
		return dir;
	}

	/** Saves the picture at url to path; false when it can't be fetched or written. */
	public static boolean downloadShareImageFile(String url, String path) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			copy(conn.getInputStream(), new FileOutputStream(path));
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** Copies the asset to the cache folder once and gives that file's path; null on failure. */
	public static String getAssentFilePath(Context context, String asset) {
		File file = new File(context.getCacheDir(), asset);
		try {
			if (!file.exists()) {
				InputStream in = context.getAssets().open(asset);
				try {
					copy(in, new FileOutputStream(file));
				} finally {
					in.close();
				}
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			file.delete();
			return null;
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (needRecycle) {
			bmp.recycle();
		}
		return out.toByteArray();
	}

	public static boolean imageIsExist(String path) {
		return path != null && new File(path).isFile();
	}
}
