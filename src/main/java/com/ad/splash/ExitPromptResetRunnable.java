package com.ad.splash;

/**
 * Ends the window in which a second back press leaves the splash.
 */
class ExitPromptResetRunnable implements Runnable {

	final SplashActivity activity;

	ExitPromptResetRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// After this, the next back press counts as a first one again.
		activity.backPressCount = 0;
	}
}
