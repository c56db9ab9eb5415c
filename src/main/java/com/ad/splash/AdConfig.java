/*
 * Keeps two process-wide Properties tables, one for the splash-ad configuration and one for the
 * extra configuration. A loader thread starts only while a table is still null; otherwise the
 * listener is told at once, on the caller's thread. cacheAdImageIndex links the splash
 * configuration to the ad list that StartAdLoader cached on disk, recording each ad whose icon is
 * already in the image loader's disc cache.
 */
package com.ad.splash;

import android.content.Context;

import com.ad.libad.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

public class AdConfig {

	public static Properties startAdConfig;
	public static Properties moreConfig;
	
	
	public static void loadMoreConfig(Context context, LoadListener callback) {
		if (moreConfig != null) {
			if (callback != null)
				callback.onLoaded();
		} else {
			new ConfigLoadThread(context, callback).start();
		}
	}

	/**
	 * Built from String hash codes, which the language defines, so the key is the same in every
	 * run.
	 */
	static String getMoreConfigKey() {
		return "moread".hashCode() + "/" + "moreconfig".hashCode();
	}

	/**
	 * key = hash of "startad" / hash of "statconfig"
	 */
	static String getStatConfigKey() {
		return "startad".hashCode() + "/" + "statconfig".hashCode();
	}

	public static String getConfigValue(String property) {
		// moreConfig must be loaded first.
		return "moread".hashCode() + "/" + moreConfig.getProperty(property);
	}

	public static void loadStartAdConfig(Context context, LoadListener callback) {
		if (startAdConfig != null) {
			if (callback != null)
				callback.onSplashReady();
		} else {
			new StartAdConfigThread(context, callback).start();
		}
	}

	static void cacheAdImageIndex(Context context) {
		if (startAdConfig == null)
			return;

		File file = StartAdLoader.getCacheFile(context);
		if (!file.exists())
			return;

		ArrayList<StartAdItem> adList = StartAdLoader.parseAdList(FileUtil.readFile(file));
		if (adList != null && !adList.isEmpty()) {
			FileUtil.prepareDirs(context);

			ImageLoader imageLoader = ImageLoader.getInstance();
			Iterator<StartAdItem> iterator = adList.iterator();
			StartAdItem item;
			String key;
			int index = 0;
			while (iterator.hasNext()) {
				item = iterator.next();
				// The index advances for every item, cached or not, so keys keep list positions:
				// with three items whose second icon is not cached, only 0.png and 2.png are
				// stored.
				key = index + ".png";
				if (imageLoader.getDiscCache().get(item.getIcon()).exists()) {
					// The value packs icon, link and type, separated by semicolons.
					String value = item.getIcon() + ";" + item.getLink() + ";" + item.getType();
					startAdConfig.put(key, value);
				}
				
				index ++;
			}
		}
	}
}
