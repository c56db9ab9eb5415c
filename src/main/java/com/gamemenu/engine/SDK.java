/*
 * Keeps one AbsSDK in a static field set by init and forwards each static entry point to the
 * same-named method on it, by posting a Runnable to a Handler on the main Looper. Calls therefore
 * return at once from any thread and run later, in the order they were posted. init must have run
 * before a posted Runnable executes, because each one reads sdk only then.
 */
package com.gamemenu.engine;

import android.os.Handler;
import android.os.Looper;

/**
 * The static calls that the game's scripts make; each runs the registered AbsSDK's callback on the
 * UI thread.
 */
public class SDK {

	/**
	 * Read when each posted Runnable runs, not when the call is made, so a later init also
	 * redirects calls already queued.
	 */
	private static AbsSDK sdk;

	public static void init(AbsSDK absSDK) {
		sdk = absSDK;
	}

	private static void runOnUiThread(Runnable runnable) {
		// A new Handler per call; even a call made on the main thread is deferred until the
		// current message finishes.
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public static void onExit() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdk.onExit();
			}
		});
	}

	public static void onRate() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdk.onRate();
			}
		});
	}

	public static void onGameOver() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdk.onGameOver();
			}
		});
	}

	public static void onGamePause() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdk.onGamePause();
			}
		});
	}

	public static void onGameResume() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdk.onGameResume();
			}
		});
	}

	public static void onGameNextLevel() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdk.onGameNextLevel();
			}
		});
	}

	public static void onShowInteristitial() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdk.onShowInteristitial();
			}
		});
	}

	public static void onShowBanner(final int position) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdk.onShowBanner(position);
			}
		});
	}

	public static void onShowBanner() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdk.onShowBanner();
			}
		});
	}

	public static void onHideBanner() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdk.onHideBanner();
			}
		});
	}

	public static void onShowMore() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdk.onShowMore();
			}
		});
	}

	public static void onShowAd(final String type) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdk.onShowAd(type);
			}
		});
	}

	public static void onShare() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdk.onShare();
			}
		});
	}
}
