package com.ad.splash;

import android.content.Context;

/**
 * Loads the start-ad config from the assets, indexes the ads whose icons are cached, then tells
 * the callback.
 */
class StartAdConfigThread extends Thread {

	final Context context;
	final LoadListener callback;

	StartAdConfigThread(Context context, LoadListener callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void run() {
		AdConfig.startAdConfig = ConfigLoadThread.loadAsset(context, AdConfig.getStatConfigKey());
		AdConfig.cacheAdImageIndex(context);
		if (callback != null)
			callback.onSplashReady();
	}
}
