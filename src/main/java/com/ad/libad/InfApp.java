package com.ad.libad;

/**
 * The app to promote: its name, its package and the URI of its icon, as ImageLoader loads it.
 */
public class InfApp {

	public String name;
	public String packageName;
	public String icon;
}
