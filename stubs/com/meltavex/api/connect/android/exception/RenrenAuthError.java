package com.meltavex.api.connect.android.exception;

/**
 * Stand-in for the sign-in SDK's RenrenAuthError (the SDK is not served): a failed OAuth page.
 */
public class RenrenAuthError extends RuntimeException {

	public RenrenAuthError(String error, String errorDescription, String failingUrl) {
		super(error + ": " + errorDescription + " (" + failingUrl + ")");
	}
}
