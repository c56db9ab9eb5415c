package com.ad.libad;

/**
 * The networks whose interstitial GameSDKADV shows.
 */
public enum AdvInteristitialType {
	/**
	 * Any value but TYPE_MOBILDECORE takes the AdMob path in showInteristitial.
	 */
	TYPE_ADMOB, TYPE_MOBILDECORE
}
