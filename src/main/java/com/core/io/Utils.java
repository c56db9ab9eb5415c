package com.core.io;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Utils {

	/** opens the app's page in the store
	 */
	public static void rate(Activity activity) {
		// market: URIs need a store app; with none, startActivity throws
		// ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
