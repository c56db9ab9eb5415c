package com.ad.splash;

/**
 * Opens the game and finishes the splash.
 */
class FinishRunnable implements Runnable {

	final SplashActivity activity;

	FinishRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// openMain both starts the game and finishes the splash.
		activity.openMain();
	}
}
