/*
 * Feeds three redirect URLs to AuthDialogListener.getDisplayMode and records in order which
 * RenrenAuthListener callbacks fire and with what values. Each URL must give display mode 1 and
 * reach exactly one callback.
 */
package com.meltavex.api.connect.android;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.meltavex.api.connect.android.exception.RenrenAuthError;
import com.meltavex.api.connect.android.view.RenrenAuthListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthDialogListenerTest {

    @Test
    public void redirectsReachTheListener() {
        final List<String> calls = new ArrayList<>();
        AuthDialogListener auth = new AuthDialogListener(new RenrenAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                // The token, expiry and scope are joined into one string, so one assertion checks
                // all three values were parsed.
                calls.add("complete " + values.getString("access_token") + " " + values.getString("expires_in")
                        + " " + values.getString("scope"));
            }

            @Override
            public void onRenrenAuthError(RenrenAuthError error) {
                calls.add("error");
            }

            @Override
            public void onCancelAuth(Bundle values) {
                calls.add("cancel auth " + values.getString("error"));
            }

            @Override
            public void onCancelLogin() {
                calls.add("cancel login");
            }
        }, "http://graph.meltavex.com/login_success.html");

        // The scope sits in the query and the token and expiry in the fragment. The expected
        // "12/34" and "read write" mean both parts are URL-decoded, %2F to / and + to a space.
        assertEquals(1, auth.getDisplayMode("rrconnect://success?scope=read+write#access_token=12%2F34&expires_in=3600"));
        // A cancel URL with action=AUTH goes to onCancelAuth with its error. One with no
        // parameters, next, goes to onCancelLogin.
        assertEquals(1, auth.getDisplayMode("rrconnect://cancel?action=AUTH&error=login_denied"));
        assertEquals(1, auth.getDisplayMode("rrconnect://cancel"));
        // The order of the list matters, and onRenrenAuthError never fires for these three URLs.
        assertEquals(Arrays.asList("complete 12/34 3600 read write", "cancel auth login_denied", "cancel login"), calls);
    }
}
