package com.ad.splash;

/**
 * Told when a config has loaded: onLoaded for the more-games config, onSplashReady for the
 * start-ad config.
 */
public interface LoadListener {

	/**
	 * Called from the loader's run, which is on the loader thread when the thread is started, not
	 * the main thread.
	 */
	void onLoaded();

	void onSplashReady();
}
