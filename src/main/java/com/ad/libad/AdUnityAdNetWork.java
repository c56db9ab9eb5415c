/*
 * Wraps Unity Ads for one game id like AdColonyNetWork: init posts the UnityAds construction after
 * delay ms, and isReady holds only once that object exists and canShow returns true.
 */
package com.ad.libad;

import android.app.Activity;
import android.os.Handler;

import com.unity3d.ads.android.UnityAds;

/**
 * Unity Ads' videos for one game id; isShow stays set from ShowVideoUnityAd() until the activity
 * resumes.
 */
public class AdUnityAdNetWork {

	public boolean isShow = false;
	final Activity activity;
	final String gameId;
	private Handler handler = new Handler();
	UnityAds unityAds;

	private Runnable configure = new Runnable() {
		@Override
		public void run() {
			unityAds = new UnityAds(activity, gameId);
		}
	};

	public AdUnityAdNetWork(Activity activity, String gameId) {
		this.activity = activity;
		this.gameId = gameId;
	}

	public void init(int delay) {
		handler.postDelayed(configure, delay);
	}

	public boolean isReady() {
		return unityAds != null && unityAds.canShow();
	}

	public void ShowVideoUnityAd() {
		isShow = true;
		unityAds.show();
	}

	public void onResume() {
		isShow = false;
		// Gives the SDK the activity again on each resume, once the object exists.
		if (unityAds != null)
			unityAds.changeActivity(activity);
	}

	public void onDestroy() {
		handler.removeCallbacks(configure);
	}
}
