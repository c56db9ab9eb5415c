package com.ad.libad;

import android.util.Log;

/**
 * Writes to the Android log while debug is on.
 */
public class Logger {

	/**
	 * Static and on by default; setting it false silences every log call in the process.
	 */
	public static boolean debug = true;

	public static void log(String tag, String message) {
		if (debug)
			Log.d(tag, message);
	}
}
