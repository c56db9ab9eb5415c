package com.ad.myad;

/**
 * Holds the host list that UrlBuilder.getRandomHost picks from; each entry ends with a slash.
 */
public class DataConstant {

	/**
	 * Base URLs of the ad servers; here the stand-in ad server on this machine (stubs/).
	 */
	public static final String[] PREFIX_HOSTS = { "http://localhost:18642/" };
}
