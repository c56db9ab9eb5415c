package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's banner size, which no registry serves: a width and height in dp.
 */
public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
