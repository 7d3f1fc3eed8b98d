/*
 * Base WebViewListener that does nothing on page start and never overrides URLs. Its display mode
 * is 2 when the URL contains "display" anywhere, and 0 otherwise.
 */
package com.meltavex.api.connect.android;

import com.meltavex.api.connect.android.view.WebViewListener;

abstract class DefaultAuthListener implements WebViewListener {

	@Override
	public void onPageStarted(String url) {
		// Do nothing.
	}

	@Override
	public int getDisplayMode(String url) {
		int mode = 0;
		if (url.contains("display")) {
			mode = 2;
		}

		return mode;
	}

	@Override
	public boolean shouldOverrideUrl(String url) {
		// Do not override URL.
		return false;
	}

}
