package com.ad.libad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;

/**
 * Drives the AdMob banner and interstitial and the MobileCore interstitial for a game activity.
 * Every int argument is a delay in ms.
 */
public class GameSDKADV {

	final Activity activity;
	final AbsGameSDKADV config;
	/**
	 * Bound to the constructing thread's Looper; every delayed runnable below runs on that thread.
	 */
	private Handler handler = new Handler();
	AdView adView;
	InterstitialAd interstitial;

	public GameSDKADV(Activity activity, AbsGameSDKADV config) {
		this.activity = activity;
		this.config = config;
	}

	/** makes the AdMob banner and loads the AdMob interstitial
	 */
	public void startEngineSDK(int delay) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// One request, with the test device, serves both the banner load and the
				// interstitial load.
				AdRequest request = new AdRequest.Builder().addTestDevice(config.getidDeviceTest()).build();
				adView = new AdView(activity);
				adView.setAdUnitId(config.getidAdmob());
				adView.setAdSize(config.getAdSizeAdmob());
				// With any other type the banner is still made and loaded but never put in a view.
				if (config.getTypeAttachBanner() == TypeAttachBanner.TYPE_CONTENT_VIEW) {
					activity.addContentView(adView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, config.getGravity()));
				}
				adView.loadAd(request);

				// interstitial stays null until this runnable runs, which showInteristitial
				// checks.
				interstitial = new InterstitialAd(activity);
				interstitial.setAdUnitId(config.getIdPopupAdomb());
				interstitial.loadAd(request);
			}
		}, delay);
	}

	/** StartApp is off in this app (no ids), so only MobileCore starts
	 */
	public void initMobileCoreAndStartApp(int delay) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				MobileCore.init(activity, config.getDevHashMobileCore(), config.getLogTypeMobileCore(),
						config.getAdUnitsMobileCore());
			}
		}, delay);
	}

	public void showInteristitial(int delay) {
		showInteristitial(delay, AdvInteristitialType.TYPE_ADMOB);
	}

	public void showInteristitial(int delay, final AdvInteristitialType type) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (type == AdvInteristitialType.TYPE_MOBILDECORE) {
					MobileCore.showInterstitial(activity);
				} else if (interstitial != null && interstitial.isLoaded()) {
					interstitial.show();
				}
			}
		}, delay);
	}

	/** the back press leaves the game
	 */
	public void onBackPress() {
		activity.finish();
	}

	/** opens the store's search for more games of the config's category
	 */
	public void showMore() {
		// Uri.encode escapes spaces and ampersands, so the whole category stays one query value.
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=" + Uri.encode(config.getCategory()))));
	}

	// StartApp and ChartBoost, which need onStart and onStop, are off in this app.
	public void onStart() {
	}

	public void onStop() {
	}

	/**
	 * adView is null until startEngineSDK's delay has passed, so lifecycle calls before then do
	 * nothing.
	 */
	public void onPause() {
		if (adView != null)
			adView.pause();
	}

	public void onResume() {
		if (adView != null)
			adView.resume();
	}

	public void onDestroy() {
		if (adView != null)
			adView.destroy();
	}
}
