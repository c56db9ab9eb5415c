/*
 * Getters a game implements for the ad ids, banner size and placement, MobileCore settings and
 * store category; GameSDKADV calls them inside its delayed runnables, not when it is constructed.
 */
package com.ad.libad;

import com.google.android.gms.ads.AdSize;
import com.ironsource.mobilcore.MobileCore;

/**
 * The game's ids and choices for the ad networks that GameSDKADV drives.
 */
public abstract class AbsGameSDKADV {

	public abstract String getidDeviceTest();

	public abstract String getidAdmob();

	public abstract MobileCore.AD_UNITS getAdUnitsMobileCore();

	public abstract String getDevHashMobileCore();

	public abstract MobileCore.LOG_TYPE getLogTypeMobileCore();

	public abstract String getIdDevStartapp();

	public abstract String getIdAppStartapp();

	public abstract AdSize getAdSizeAdmob();

	public abstract TypeAttachBanner getTypeAttachBanner();

	/**
	 * The banner's FrameLayout gravity, read only when getTypeAttachBanner returns
	 * TYPE_CONTENT_VIEW.
	 */
	public abstract int getGravity();

	public abstract String getCategory();

	public abstract String getIdPopupAdomb();

	public abstract String getChartBoostAppId();

	public abstract String getChartBoostAppSignature();
}
