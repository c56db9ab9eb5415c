package com.ad.splash;

/**
 * Lets the splash go on once the start-ad config is ready.
 */
class LoadCallbackImpl implements LoadListener {

	final SplashActivity activity;

	LoadCallbackImpl(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded() {
		// the splash does not load the more-games config
	}

	/**
	 * Comes only after AdConfig.startAdConfig is set and the icon index is built.
	 */
	@Override
	public void onSplashReady() {
		// called on the loading thread; postCallback hands on to the main thread
		activity.postCallback();
	}
}
