package com.ad.splash;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Loads the more-games config from the assets, then tells the callback.
 */
class ConfigLoadThread extends Thread {

	final Context context;
	final LoadListener callback;

	ConfigLoadThread(Context context, LoadListener callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void run() {
		// Set before the callback, so onLoaded sees moreConfig; a failed read still leaves a
		// non-null, empty Properties.
		AdConfig.moreConfig = loadAsset(context, AdConfig.getMoreConfigKey());
		if (callback != null)
			callback.onLoaded();
	}

	/**
	 * Reads the properties asset at path; they stay empty when it can't be read.
	 */
	static Properties loadAsset(Context context, String path) {
		Properties properties = new Properties();
		try {
			InputStream in = context.getAssets().open(path);
			try {
				properties.load(in);
			} finally {
				// Closes the asset even when load throws.
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return properties;
	}
}
