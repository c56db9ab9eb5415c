package com.ad.libad;

import android.content.Context;
import android.net.Uri;

import com.ad.myad.DataConstant;

import java.util.Random;

public class UrlBuilder {

	public static String getRandomHost() {
		// Picks one host uniformly; PREFIX_HOSTS must not be empty, or nextInt throws.
		return DataConstant.PREFIX_HOSTS[new Random().nextInt(DataConstant.PREFIX_HOSTS.length)];
	}

	/**
	 * The ad list for this app on the given host.
	 */
	public static String buildUrl(Context context, String host) {
		// host must end with a slash; for example host +
		// liststartad?package=com.belnoro.zomkishot.
		return host + "liststartad?package=" + Uri.encode(context.getPackageName());
	}
}
