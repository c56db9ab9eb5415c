package com.ad.libad;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class ResponseDecoder {

	/**
	 * Returns the body of a GET on the URL as text, or null when the request fails.
	 */
	public static String decode(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Any error gives null: an HTTP error status makes getInputStream throw, and an empty
			// body makes next throw.
			return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		} catch (Exception e) {
			Logger.log("SDK_TEST", "request failed: " + url + " " + e);
			return null;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
}
