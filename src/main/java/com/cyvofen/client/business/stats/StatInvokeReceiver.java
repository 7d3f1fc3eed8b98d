/*
 * Broadcast receiver that logs the intent and starts StatLogUploadService for whatever intent it
 * receives; ACTION_TIMER_INVOKE names the timer action it is registered for.
 */
package com.cyvofen.client.business.stats;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class StatInvokeReceiver extends BroadcastReceiver {

    public static final String ACTION_TIMER_INVOKE = "action_timer_invoke";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("StatInvokeReceiver", "onReceive " + intent);

        context.startService(new Intent(context, StatLogUploadService.class));
    }
}

// kate: space-indent off; indent-mode normal;
