package com.unity3d.ads.android;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for the Unity Ads SDK, which no registry serves: a video can be shown once initialised,
 * and it is a Toast.
 */
public class UnityAds {

	private Activity activity;

	public UnityAds(Activity activity, String gameId) {
		this.activity = activity;
	}

	public boolean canShow() {
		// Always true; Unity Ads gives false until an ad is ready.
		return true;
	}

	public void show() {
		Toast.makeText(activity, "Unity Ads video", Toast.LENGTH_SHORT).show();
	}

	public void changeActivity(Activity activity) {
		this.activity = activity;
	}
}
