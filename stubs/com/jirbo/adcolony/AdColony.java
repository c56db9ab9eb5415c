package com.jirbo.adcolony;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for the AdColony video SDK, which no registry serves: a zone is ready once configured
 * and while the app is not paused, and its video is a Toast.
 */
public class AdColony {

	private Activity activity;
	private boolean paused;

	public AdColony(Activity activity, String appId, String zoneId) {
		this.activity = activity;
	}

	public boolean isReady() {
		return !paused;
	}

	public void show() {
		Toast.makeText(activity, "AdColony video", Toast.LENGTH_SHORT).show();
	}

	public void pause() {
		paused = true;
	}

	public void resume(Activity activity) {
		this.activity = activity;
		paused = false;
	}
}
