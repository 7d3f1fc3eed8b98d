/*
 * Runs a DialogFragmentActivity locked to landscape and sets TencentShare up for it; start()
 * launches any DialogFragmentActivity subclass with the given extras.
 */
package com.cyvofen.client.business.widget.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.cyvofen.client.business.auth.TencentShare;
import com.cyvofen.client.business.widget.DialogFragmentActivity;

/**
 * Hosts a share dialog (DialogFragmentActivity's extras) in landscape, the screen sharing from.
 */
public class HorizontalShareProxyActivity extends DialogFragmentActivity {

    /**
     * Opens the given host class, which need not be this one, with every extra copied into its
     * intent.
     */
    public static void start(Activity caller, Class<? extends DialogFragmentActivity> host, Bundle extras) {
        caller.startActivity(new Intent(caller, host).putExtras(extras));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        TencentShare.initActivity(this);
    }
}
