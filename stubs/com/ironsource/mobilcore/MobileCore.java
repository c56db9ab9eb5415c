package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

/**
 * Stand-in for the MobileCore ad SDK, which no registry serves: init is logged under the tag
 * "MobileCore", and the interstitial is a Toast.
 */
public class MobileCore {

	public enum AD_UNITS {
		INTERSTITIAL
	}

	public enum LOG_TYPE {
		PRODUCTION
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {
		Log.i("MobileCore", "init " + devHash + " " + logType);
	}

	public static void showInterstitial(Activity activity) {
		Toast.makeText(activity, "MobileCore interstitial", Toast.LENGTH_SHORT).show();
	}
}
