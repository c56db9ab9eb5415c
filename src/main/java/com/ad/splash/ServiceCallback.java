package com.ad.splash;

/**
 * Told by StartAdLoader when loading the ad list ends.
 */
public interface ServiceCallback {

	void onSplashDone();

	void onSplashFailed();
}
