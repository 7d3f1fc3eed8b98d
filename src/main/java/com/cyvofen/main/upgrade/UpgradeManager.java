/*
 * Checks for a newer app version with one Thrift call and, when the answer says there is one,
 * shows a dialog offering it. tryUpgrade queues a tagged ThriftRequest on the shared proxy;
 * doInBackground makes the call, and onResult or onError receives the outcome. destroy cancels
 * queued requests by that tag and drops the activity, and onResult checks for that first, so a
 * late answer shows no dialog.
 */
package com.cyvofen.main.upgrade;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.cyvofen.client.business.thrift.CyvofenThrifts;
import com.cyvofen.client.business.thrift.ThriftRequest;
import com.cyvofen.client.business.widget.BczDialog;
import com.cyvofen.online.bs_users.BBVersionInfo;
import com.cyvofen.online.bs_users.BSUsers;

/**
 * The app's own update check, run by AppUpdateAgent after the channel's update SDK.
 */
public class UpgradeManager {

    private static final String TAG = "UpgradeManager";

    /**
     * This is null after destroy; onResult returns early when it is gone.
     */
    private Activity mActivity;

    public UpgradeManager(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Asks the server (BSUsers.check_new_version) and, when it has a newer version, offers it;
     * updating opens version_url.
     *
     * @param auto true for the check that runs by itself at start
     */
    public void tryUpgrade(boolean auto) {
        ThriftRequest<BSUsers.Client, BBVersionInfo> request = new ThriftRequest<BSUsers.Client, BBVersionInfo>("/rpc/users") {
            @Override
            protected BBVersionInfo doInBackground(BSUsers.Client client) throws Exception {
                return client.check_new_version();
            }

            @Override
            protected void onResult(final BBVersionInfo info) {
                // Nothing is offered when the activity is gone or finishing, since a dialog can't
                // be shown there, or when the server reports no new version.
                if (mActivity == null || mActivity.isFinishing() || !info.has_new_version) {
                    return;
                }
                // The title is a fixed prefix followed by the new version number, and the message
                // is the server's description. The negative button only closes the dialog.
                new BczDialog.Builder(mActivity)
                        .setTitle("发现新版本 " + info.new_version)
                        .setMessage(info.version_description)
                        .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens version_url with ACTION_VIEW, so the system picks the
                                // handler for that URL.
                                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.version_url)));
                            }
                        })
                        .setNegativeButton("以后再说", null)
                        .create()
                        .show();
            }

            @Override
            protected void onError(Exception e) {
                // A failed check is only logged and is never shown to the user.
                Log.w(TAG, "check_new_version failed: " + e);
            }
        };
        // This tag ties the request to the cancelAllWithTag call in destroy.
        request.setTag(TAG);
        CyvofenThrifts.getProxy().add(request);
    }

    public void destroy() {
        CyvofenThrifts.getProxy().cancelAllWithTag(TAG);
        mActivity = null;
    }
}
