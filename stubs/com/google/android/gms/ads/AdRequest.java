package com.google.android.gms.ads;

/**
 * Stand-in for an AdMob ad request, which no registry serves: it carries nothing.
 */
public class AdRequest {

	public static class Builder {

		/**
		 * The device id is dropped; AdMob would serve that device test ads.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
