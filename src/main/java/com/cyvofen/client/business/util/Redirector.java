/*
 * Routes a server-supplied redirect record to a screen: redirect picks a target by its type and
 * falls back from the external store app to the in-app store to a browser. Each path builds an
 * Intent and starts it from the Context given at construction. The notification path first fetches
 * the notification over a Thrift RPC, showing a loading dialog until the reply or error arrives,
 * then opens the message screen with it.
 */
package com.cyvofen.client.business.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.cyvofen.client.business.dataset.models.NotifyMsgRecord;
import com.cyvofen.client.business.device.MeizuAdaptActivity;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.thrift.CyvofenThrifts;
import com.cyvofen.client.business.thrift.ThriftRequest;
import com.cyvofen.client.business.widget.BczLoadingDialog;
import com.cyvofen.online.bs_users.BBRedirectInfo;
import com.cyvofen.online.bs_users.BBRedirectType;
import com.cyvofen.online.bs_users.BBSysNotification;
import com.cyvofen.online.bs_users.BSUsers;

import java.util.List;

public class Redirector {

    static final String TAG = Redirector.class.getSimpleName();

    /**
     * Used for package queries, starting activities, the loading dialog and toasts for the whole
     * life of this Redirector.
     */
    Context mContext;

    public Redirector(Context context) {
        mContext = context;
    }

    /**
     * Type is compared by identity against four constants; any other type does nothing. A false
     * result from a helper triggers the next fallback, so REDIRECT_TAOBAO tries the external app,
     * then the in-app store by item id, then the browser.
     */
    public void redirect(BBRedirectInfo redirectInfo) {
        BBRedirectType type = redirectInfo.getRedirect_type();
        if (type == BBRedirectType.REDIRECT_TAOBAO) {
            if (!redirectToTaobaoApp(redirectInfo.getRedirect_url())) {
                if (!redirectToNativeStore(redirectInfo.getTaobao_item_id()))
                    redirectToBrowser(redirectInfo.getRedirect_url());
            }
        } else if (type == BBRedirectType.REDIRECT_LOCAL_STORE) {
            if (!redirectToNativeStore(redirectInfo.getTaobao_item_id()))
                redirectToBrowser(redirectInfo.getRedirect_url());
        } else if (type == BBRedirectType.REDIRECT_BROWSER) {
            redirectToBrowser(redirectInfo.getRedirect_url());
        } else if (type == BBRedirectType.REDIRECT_SYS_NOTIFY) {
            redirectToNotification(redirectInfo.getSys_notify_id());
        }
    }

    /**
     * Matched as a prefix, so any installed package whose name starts with this string qualifies.
     */
    private static final String TAOBAO_PACKAGE_NAME = "com.taobao";

    /**
     * Returns true only when an activity from a matching package can handle the URL as
     * ACTION_VIEW; that activity is then set as the explicit component so no chooser is shown.
     */
    private boolean redirectToTaobaoApp(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        ResolveInfo bestMatchInfo = null;
        // The loop never breaks, so the last matching resolver wins: with two matches, the second
        // one is launched.
        for (ResolveInfo info : mContext.getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo.packageName.startsWith(TAOBAO_PACKAGE_NAME)) {
                bestMatchInfo = info;
            }
        }

        if (bestMatchInfo != null) {
            intent.setComponent(new ComponentName(bestMatchInfo.activityInfo.packageName, bestMatchInfo.activityInfo.name));
            // When DeviceUtil.isMeizu() is true, the launch goes through MeizuAdaptActivity.start
            // instead of a direct startActivity.
            if (DeviceUtil.isMeizu())
                MeizuAdaptActivity.start(mContext, intent);
            else
                mContext.startActivity(intent);

            return true;
        }
        return false;
    }

    /**
     * A null or empty id opens the mall screen, and any other id opens the item detail screen with
     * the id as an extra; both pass the current user and return true.
     */
    public boolean redirectToNativeStore(String store_item_id) {
       if(TextUtils.isEmpty(store_item_id)) {
           Intent intent = new Intent();
           intent.setClassName(mContext, "com.cyvofen.main.activity.NewMallActivity");
           intent.putExtra("user", StudyManager.getInstance().getCurrentUser());
           mContext.startActivity(intent);
       } else {
           Intent intent = new Intent();
           intent.setClassName(mContext, "com.cyvofen.store.StoreItemDetailActivity");
           intent.putExtra("extra_store_item_outter_id", store_item_id);
           intent.putExtra("user", StudyManager.getInstance().getCurrentUser());
           mContext.startActivity(intent);
       }
        return true;
    }

    /**
     * Starts the view Intent only when at least one activity resolves it, so an unhandled URL
     * returns false instead of launching.
     */
    public boolean redirectToBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        List<ResolveInfo> infos = mContext.getPackageManager().queryIntentActivities(intent, 0);
        if (infos != null && infos.size() > 0) {
            mContext.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Enqueues the request and then shows the dialog; both the error and result callbacks dismiss
     * it.
     */
    public void redirectToNotification(final int notifyId) {
        final BczLoadingDialog dialog = new BczLoadingDialog(mContext);
        ThriftRequest<BSUsers.Client, BBSysNotification> request = new ThriftRequest<BSUsers.Client, BBSysNotification>("/rpc/users") {
            @Override
            protected BBSysNotification doInBackground(BSUsers.Client proxy) throws Exception {
                return proxy.get_sys_notify(notifyId);
            }

            @Override
            protected void onError(Exception e) {
                dialog.dismiss();
                // On failure the user gets a short network toast and the stack trace is logged
                // under TAG.
                Toast.makeText(mContext, "网络不畅，请稍后再试", Toast.LENGTH_SHORT).show();
                Log.e(TAG, Log.getStackTraceString(e));
            }

            @Override
            protected void onResult(BBSysNotification data) {
                dialog.dismiss();

                Intent intent = new Intent();
                intent.setClassName(mContext, "com.cyvofen.main.notifymsg.activity.NotifyMsgActivity");

                // The reply is converted to a NotifyMsgRecord and sent along with the current
                // user's token.
                NotifyMsgRecord record = NotifyMsgRecord.fromBBSysNotification(data);
                intent.putExtra("message", record);
                intent.putExtra("token", StudyManager.getInstance().getCurrentUser().getToken());
                mContext.startActivity(intent);
            }
        };
        request.setTag(TAG);
        CyvofenThrifts.getProxy().add(request);
        dialog.show();
    }
}
