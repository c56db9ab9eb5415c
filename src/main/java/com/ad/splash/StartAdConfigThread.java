package com.ad.splash;

import android.content.Context;

/**
 * Loads the start-ad config from the assets, indexes the ads whose icons are cached, then tells
 * the callback.
 */
class StartAdConfigThread extends ConfigLoadThread {

	StartAdConfigThread(Context context, LoadListener callback) {
		super(context, callback);
	}

	@Override
	public void run() {
		AdConfig.startAdConfig = loadAsset(context, AdConfig.getStatConfigKey());
		// Must follow the assignment above, since the index adds keys to startAdConfig; the
		// callback fires only after both.
		AdConfig.cacheAdImageIndex(context);
		if (callback != null)
			callback.onSplashReady();
	}
}
