package com.meltavex.api.connect.android;

import android.net.Uri;
import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Stand-in for the sign-in SDK's Util (the SDK is not served), with the one method its redirect
 * handling calls.
 */
public final class Util {

	/**
	 * The URL's query and fragment parameters, decoded; a fragment value wins over a query value
	 * of the same name.
	 */
	public static Bundle parseUrl(String url) {
		Uri uri = Uri.parse(url);
		Bundle values = new Bundle();
		putParameters(values, uri.getEncodedQuery());
		putParameters(values, uri.getEncodedFragment());
		return values;
	}

	private static void putParameters(Bundle values, String parameters) {
		if (parameters == null) {
			return;
		}
		for (String pair : parameters.split("&")) {
			int eq = pair.indexOf('=');
			if (pair.isEmpty()) {
				continue;
			}
			try {
				if (eq < 0) {
					values.putString(URLDecoder.decode(pair, "UTF-8"), "");
				} else {
					values.putString(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			} catch (UnsupportedEncodingException e) {
				throw new AssertionError(e);
			}
		}
	}

	private Util() {
	}
}
