package com.meltavex.api.connect.android.view;

/**
 * Stand-in for the sign-in SDK's WebViewListener (the SDK is not served): what its OAuth WebView
 * asks of a listener about each page it loads.
 */
public interface WebViewListener {

	void onPageStarted(String url);

	/**
	 * How the WebView treats the URL; 1 marks a redirect that the listener has handled.
	 */
	int getDisplayMode(String url);

	boolean shouldOverrideUrl(String url);

	void onAuthError(int errorCode, String errorMessage, String failingUrl);
}
