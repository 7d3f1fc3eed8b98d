/*
 * Turns each connectivity broadcast into a NetworkChangeEvent on the default EventBus. The event
 * carries the active network type read at receive time, so subscribers react without registering
 * receivers themselves.
 */
package com.cyvofen.main.receiver;

import de.greenrobot.event.EventBus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvofen.client.framework.network.NetworkUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		int type = NetworkUtils.getActiveNetworkType(context);
		EventBus.getDefault().post(new NetworkChangeEvent(type));
	}
	
	public static class NetworkChangeEvent{
		public int networkType;
		public NetworkChangeEvent(int type) {
			this.networkType = type;
		}
	}

}
