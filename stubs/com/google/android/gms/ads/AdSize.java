package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's banner size, which no registry serves: a width and height in dp.
 */
public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidthInPixels(Context context) {
		return (int) (width * context.getResources().getDisplayMetrics().density);
	}

	public int getHeightInPixels(Context context) {
		return (int) (height * context.getResources().getDisplayMetrics().density);
	}
}
