/*
 * Checks that NetworkChangeReceiver turns a connectivity broadcast into an EventBus
 * NetworkChangeEvent. The test makes a connected Wi-Fi network the active one and registers a
 * Subscriber on the default bus. It sends CONNECTIVITY_ACTION and idles the main looper so the
 * receiver runs, then reads the event the subscriber kept.
 */
package com.cyvofen.main.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    /**
     * The greenrobot EventBus finds handlers by the public onEvent method name, and register
     * throws if a class has none.
     */
    public static class Subscriber {
        NetworkChangeReceiver.NetworkChangeEvent event;

        public void onEvent(NetworkChangeReceiver.NetworkChangeEvent event) {
            this.event = event;
        }
    }

    @Test
    public void connectivityChangePostsTheNetworkType() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // From here on, ConnectivityManager.getActiveNetworkInfo returns this connected Wi-Fi
        // info.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Subscriber subscriber = new Subscriber();
        EventBus.getDefault().register(subscriber);
        try {
            context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Unregistering in finally keeps the default bus, which is shared across tests, from
            // holding this subscriber after a failure.
            EventBus.getDefault().unregister(subscriber);
        }
        // If no event was posted, subscriber.event is null and this line throws
        // NullPointerException instead of an assertion failure.
        assertEquals(0, subscriber.event.networkType);
    }
}
