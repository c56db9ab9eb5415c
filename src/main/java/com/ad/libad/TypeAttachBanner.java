package com.ad.libad;

/**
 * How GameSDKADV puts the banner on screen: TYPE_CONTENT_VIEW adds it over the activity's content.
 */
public enum TypeAttachBanner {
	TYPE_CONTENT_VIEW
}
