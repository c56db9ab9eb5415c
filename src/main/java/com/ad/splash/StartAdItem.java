package com.ad.splash;

/**
 * One start ad: its icon URI, its link and its type.
 */
public class StartAdItem {

	private String icon;
	private String link;
	private String type;

	public StartAdItem() {
	}

	/**
	 * Takes icon, link and type from the start-ad config's entry under key, "icon;link;type".
	 */
	public StartAdItem(String key) {
		// The -1 limit keeps trailing empty fields, so "a;b;" gives type "". A missing key throws
		// NullPointerException, and fewer than three parts throw ArrayIndexOutOfBoundsException.
		String[] parts = AdConfig.startAdConfig.getProperty(key).split(";", -1);
		icon = parts[0];
		link = parts[1];
		type = parts[2];
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
