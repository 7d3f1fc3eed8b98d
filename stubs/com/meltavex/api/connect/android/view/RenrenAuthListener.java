package com.meltavex.api.connect.android.view;

import android.os.Bundle;

import com.meltavex.api.connect.android.exception.RenrenAuthError;

/**
 * Stand-in for the sign-in SDK's RenrenAuthListener (the SDK is not served): the results of an
 * OAuth sign-in, with the redirect's parameters in a Bundle.
 */
public interface RenrenAuthListener {

	void onComplete(Bundle values);

	void onRenrenAuthError(RenrenAuthError error);

	void onCancelAuth(Bundle values);

	void onCancelLogin();
}
