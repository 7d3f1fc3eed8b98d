package com.meltavex.api.connect.android;

import android.os.Bundle;

import com.meltavex.api.connect.android.exception.RenrenAuthError;
import com.meltavex.api.connect.android.view.RenrenAuthListener;

final class AuthDialogListener extends DefaultAuthListener {

	AuthDialogListener(RenrenAuthListener listener, String successUrl) {
		this.listener = listener;
		this.successUrl = successUrl;
	}

	@Override
	public void onAuthError(int errorCode, String errorMessage,
			String failingUrl) {
		listener.onRenrenAuthError(new RenrenAuthError(String
				.valueOf(errorCode), errorMessage, failingUrl));
	}

	@Override
	public int getDisplayMode(String url) {
		int mode = super.getDisplayMode(url);

		// The deny and success-URL checks come first, so a matching URL never reaches
		// handleRedirect and fires no listener callback.
		if (url.startsWith("http://graph.meltavex.com/login_deny/")
				|| url.startsWith(this.successUrl)) {
			mode = 2;
		} else if (handleRedirect(url)) {
			mode = 1;
		}

		return mode;
	}

	@Override
	public boolean shouldOverrideUrl(String url) {
		return false;
	}

	private boolean handleRedirect(String url) {
		boolean result = false;

		if (url.startsWith("rrconnect://cancel")) {
			Bundle bundle = Util.parseUrl(url);

			String action = bundle.getString("action");
			// Calling equalsIgnoreCase on the literal handles a missing action parameter (null)
			// without failing, and that case falls to onCancelLogin.
			if ("auth".equalsIgnoreCase(action)) {
				listener.onCancelAuth(bundle);
			} else {
				listener.onCancelLogin();
			}
			result = true;
		} else if (url.startsWith("rrconnect://success")) {
			Bundle bundle = Util.parseUrl(url);
			listener.onComplete(bundle);
			result = true;
		}

		return result;
	}

	final RenrenAuthListener listener;
	final String successUrl;
}
