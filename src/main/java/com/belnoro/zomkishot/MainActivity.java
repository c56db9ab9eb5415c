/*
 * Hosts the Unity game and connects the game menu's callbacks to several ad networks and Flurry
 * analytics. onCreate builds the GameSDKADV, AdColony and Unity Ads wrappers, and each lifecycle
 * method forwards to whichever of them exist. Game events such as game over, pause, next level and
 * onShowAd all go through onShowInteristitial. That method picks a video ad or a plain
 * interstitial, using a 60-second cooldown that is kept in the isActiveVideo flag.
 */
package com.belnoro.zomkishot;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;

import com.ad.libad.AbsGameSDKADV;
import com.ad.libad.AdColonyNetWork;
import com.ad.libad.AdUnityAdNetWork;
import com.ad.libad.AdvInteristitialType;
import com.ad.libad.GameSDKADV;
import com.ad.libad.TypeAttachBanner;
import com.core.io.Utils;
import com.flurry.android.FlurryAgent;
import com.gamemenu.engine.AbsSDK;
import com.gamemenu.engine.SDK;
import com.google.android.gms.ads.AdSize;
import com.ironsource.mobilcore.MobileCore;
import com.unity3d.player.UnityPlayerNativeActivity;

public class MainActivity extends UnityPlayerNativeActivity implements AbsSDK {

	/**
	 * Supplies the ad-network settings that are handed to GameSDKADV in onCreate; the Startapp ids
	 * are null and the ChartBoost values are empty.
	 */
	private AbsGameSDKADV absGameSDKADV = new AbsGameSDKADV() {

		@Override
		public String getidDeviceTest() {
			return "YOUR_TEST_DEVICE_ID";
		}

		@Override
		public String getidAdmob() {
			return "YOUR_ADMOB_BANNER_ID";
		}

		@Override
		public MobileCore.AD_UNITS getAdUnitsMobileCore() {
			return MobileCore.AD_UNITS.INTERSTITIAL;
		}

		@Override
		public String getDevHashMobileCore() {
			return "YOUR_MOBILECORE_DEV_HASH";
		}

		@Override
		public MobileCore.LOG_TYPE getLogTypeMobileCore() {
			return MobileCore.LOG_TYPE.PRODUCTION;
		}

		@Override
		public String getIdDevStartapp() {
			return null;
		}

		@Override
		public String getIdAppStartapp() {
			return null;
		}

		// admob
		@Override
		public AdSize getAdSizeAdmob() {
			return AdSize.BANNER;
		}

		@Override
		public TypeAttachBanner getTypeAttachBanner() {
			return TypeAttachBanner.TYPE_CONTENT_VIEW;
		}

		@Override
		public int getGravity() {
			// The combined flags anchor the banner at the top-right corner.
			return Gravity.RIGHT | Gravity.TOP;
		}

		@Override
		public String getCategory() {
			return "Strategy";
		}

		@Override
		public String getIdPopupAdomb() {
			return "YOUR_ADMOB_INTERSTITIAL_ID";
		}

		@Override
		public String getChartBoostAppId() {
			return "";
		}

		@Override
		public String getChartBoostAppSignature() {
			return "";
		}
	};

	/**
	 * These stay null until onCreate assigns them, so every caller checks for null first.
	 */
	private GameSDKADV gameSDKADV;
	private AdColonyNetWork adColonyNetWork;
	private AdUnityAdNetWork adUnityAdNetWork;

	@Override
	public void startActivity(Intent intent) {
		// Links to ea.com open the "more games" screen instead.
		if (intent != null) {
			String dataString = intent.getDataString();
			// TextUtils.isEmpty also covers a null data string, so an intent with no data URI
			// falls through to the normal start.
			if (!TextUtils.isEmpty(dataString) && dataString.contains("ea.com")) {
				onShowMore();
				return;
			}
		}

		super.startActivity(intent);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (gameSDKADV != null) {
			gameSDKADV.onStart();
		}
		FlurryAgent.onStartSession(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		if (gameSDKADV != null) {
			gameSDKADV.onStop();
		}
		FlurryAgent.onEndSession(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (gameSDKADV != null) {
			gameSDKADV.onPause();
		}
		if (adColonyNetWork != null) {
			adColonyNetWork.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (gameSDKADV != null) {
			gameSDKADV.onResume();
		}
		if (adColonyNetWork != null) {
			adColonyNetWork.onResume();
		}

		if (adUnityAdNetWork != null) {
			adUnityAdNetWork.onResume();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (gameSDKADV != null) {
			gameSDKADV.onDestroy();
		}
		if (adColonyNetWork != null) {
			adColonyNetWork.onDestroy();
		}
		if (adUnityAdNetWork != null) {
			adUnityAdNetWork.onDestroy();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup is printed and swallowed, so the activity keeps running;
		// wrappers that come after the failing step stay null.
		try {
			SDK.init(this);
			gameSDKADV = new GameSDKADV(this, absGameSDKADV);
			gameSDKADV.startEngineSDK(6000);
			gameSDKADV.initMobileCoreAndStartApp(4000);

			// AdColony
			adColonyNetWork = new AdColonyNetWork(this, "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");
			adColonyNetWork.init(10000);

			// adUnity
			adUnityAdNetWork = new AdUnityAdNetWork(this, "YOUR_UNITY_ADS_GAME_ID");
			adUnityAdNetWork.init(20000);

			FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onExit() {
		if (gameSDKADV != null) {
			gameSDKADV.onBackPress();
		}
		if (gameSDKADV != null) {
			// After the back-press handling, a MobileCore-type interstitial is requested.
			gameSDKADV.showInteristitial(0, AdvInteristitialType.TYPE_MOBILDECORE);
		}
	}

	@Override
	public void onRate() {
		Utils.rate(this);
	}

	@Override
	public void onGameOver() {
		// Each game event that ends a round takes the same ad path.
		onShowInteristitial();
	}

	@Override
	public void onGamePause() {
		onShowInteristitial();
	}

	@Override
	public void onGameResume() {
	}

	@Override
	public void onGameNextLevel() {
		onShowInteristitial();
	}

	/**
	 * isActiveVideo allows video ads; isActiveFirstVideo makes sure the first ad request starts
	 * the cooldown.
	 */
	boolean isActiveVideo = false;
	boolean isActiveFirstVideo = true;
	Handler handler = new Handler();

	// Disables video ads and enables them again after the delay.
	private void activeVideo() {
		try {
			long timedelay = 60000;
			if (isActiveFirstVideo) {
				isActiveFirstVideo = false;
				timedelay = 60000;
			}
			isActiveVideo = false;
			// The Runnable re-enables video once the delay has passed; every show of a video calls
			// activeVideo again, which restarts the wait.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!isActiveVideo) {
						isActiveVideo = true;
					}
				}
			}, timedelay);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onShowInteristitial() {
		// Example: on the first call at t=0, video is disabled and the re-enable is scheduled for
		// t=60s, so this call shows an interstitial; a call after t=60s can show a video and
		// disables video again.
		if (isActiveFirstVideo) {
			activeVideo();
		}

		// AdColony is preferred, then Unity Ads; an ad that is already showing or not ready is
		// skipped.
		if (isActiveVideo) {
			if (adColonyNetWork != null && !adColonyNetWork.isShow && adColonyNetWork.isReady()) {
				activeVideo();
				adColonyNetWork.show();
			} else if (adUnityAdNetWork != null && !adUnityAdNetWork.isShow && adUnityAdNetWork.isReady()) {
				activeVideo();
				adUnityAdNetWork.ShowVideoUnityAd();
			} else if (gameSDKADV != null) {
				// This fallback does not call activeVideo, so video stays enabled for the next
				// call.
				gameSDKADV.showInteristitial(0);
			}
		} else {
			if (gameSDKADV != null) {
				gameSDKADV.showInteristitial(0);
			}
		}
	}

	/**
	 * Unlike onShowInteristitial, this ignores the cooldown and the isShow flags.
	 */
	public void showVideo() {
		if (adColonyNetWork != null && adColonyNetWork.isReady()) {
			adColonyNetWork.show();
		} else if (adUnityAdNetWork != null && adUnityAdNetWork.isReady()) {
			adUnityAdNetWork.ShowVideoUnityAd();
		}
	}

	/**
	 * The banner and share callbacks do nothing here.
	 */
	@Override
	public void onShowBanner(int position) {

	}

	@Override
	public void onShowBanner() {

	}

	@Override
	public void onHideBanner() {

	}

	@Override
	public void onShowMore() {
		if (gameSDKADV != null) {
			gameSDKADV.showMore();
		}
	}

	@Override
	public void onShowAd(String type) {
		onShowInteristitial();
	}

	@Override
	public void onShare() {

	}
}
