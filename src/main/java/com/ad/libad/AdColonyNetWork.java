/*
 * Wraps one AdColony zone for an activity: init posts the AdColony object's construction on a
 * Handler after delay ms, so until then isReady returns false and onPause and onResume skip the
 * SDK calls.
 */
package com.ad.libad;

import android.app.Activity;
import android.os.Handler;

import com.jirbo.adcolony.AdColony;

/**
 * AdColony's video ads for one zone; isShow stays set from show() until the activity resumes.
 */
public class AdColonyNetWork {

	public boolean isShow = false;
	final Activity activity;
	final String appId;
	final String zoneId;
	private Handler handler = new Handler();
	AdColony adColony;

	private Runnable configure = new Runnable() {
		@Override
		public void run() {
			adColony = new AdColony(activity, appId, zoneId);
		}
	};

	public AdColonyNetWork(Activity activity, String appId, String zoneId) {
		this.activity = activity;
		this.appId = appId;
		this.zoneId = zoneId;
	}

	public void init(int delay) {
		handler.postDelayed(configure, delay);
	}

	public boolean isReady() {
		return adColony != null && adColony.isReady();
	}

	public void show() {
		isShow = true;
		adColony.show();
	}

	public void onPause() {
		if (adColony != null)
			adColony.pause();
	}

	public void onResume() {
		isShow = false;
		if (adColony != null)
			adColony.resume(activity);
	}

	public void onDestroy() {
		// Cancels that construction if it is still pending, so no AdColony object is made after
		// the activity is gone.
		handler.removeCallbacks(configure);
	}
}
