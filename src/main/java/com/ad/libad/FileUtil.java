package com.ad.libad;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad cache directory: the cached ad list and ImageLoader's disc cache of ad images.
 */
public class FileUtil {

	/**
	 * Makes the ad cache directory and, on the first call, initialises ImageLoader with its disc
	 * cache there.
	 */
	public static void prepareDirs(Context context) {
		File dir = getCacheDir(context);
		dir.mkdirs();
		ImageLoader imageLoader = ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton, so a later call keeps the first configuration
		// and disc cache, even for another context.
		if (!imageLoader.isInited()) {
			imageLoader.init(new ImageLoaderConfiguration.Builder(context)
					.discCache(new UnlimitedDiskCache(dir)).build());
		}
	}

	public static File getCacheDir(Context context) {
		return new File(context.getFilesDir(), "ad");
	}

	/**
	 * The name depends only on dir; it is always liststartad inside it.
	 */
	public static File getFile(Context context, File dir) {
		return new File(dir, "liststartad");
	}

	/**
	 * Returns the file's text, or null when it can't be read.
	 */
	public static String readFile(File file) {
		Scanner scanner = null;
		try {
			scanner = new Scanner(file, "UTF-8");
			// \A matches only at the input start, so the single token is the whole file; an empty
			// file throws NoSuchElementException and yields null.
			return scanner.useDelimiter("\\A").next();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (scanner != null)
				scanner.close();
		}
	}

	public static void writeFile(File file, String text) throws IOException {
		// Truncates an existing file; the finally closes the stream even when write throws.
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			writer.write(text);
		} finally {
			writer.close();
		}
	}

	/**
	 * Holds for the text of a JSON object.
	 */
	public static boolean isValid(String text) {
		try {
			// A JSON array, plain text or an HTML page throws here and gives false.
			new JSONObject(text);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}
}
