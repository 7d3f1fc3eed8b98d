/*
 * Checks LocationUtils with a location fix supplied through the LocationClient.FIX_PROPERTY system
 * property. getLatestLocation must emit exactly one LocationInfo parsed from the property, with
 * latitude first, longitude second and district last. After the property is cleared,
 * getImmediateLocation must still return the same fix, now from its cache.
 */
package com.cyvofen.client.business.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilsTest {

    @After
    public void tearDown() {
        // Cleared after each test as well, so a fix cannot carry over to other tests in the same
        // JVM.
        System.clearProperty(LocationClient.FIX_PROPERTY);
    }

    @Test
    public void theLatestLocationIsTheFixThenItIsTheCachedOne() {
        System.setProperty(LocationClient.FIX_PROPERTY, "31.2304,121.4737,上海市,上海市,黄浦区");
        final List<LocationUtils.LocationInfo> emitted = new ArrayList<LocationUtils.LocationInfo>();
        LocationUtils.getLatestLocation().subscribe(new Action1<LocationUtils.LocationInfo>() {
            @Override
            public void call(LocationUtils.LocationInfo info) {
                emitted.add(info);
            }
        });
        // Idles the main looper so that whatever the observable posted there runs before the
        // emissions are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, emitted.size());
        assertEquals(31.2304, emitted.get(0).latitude, 0);
        assertEquals("黄浦区", emitted.get(0).district);

        // With the property gone, the values below can only come from what the first call cached.
        System.clearProperty(LocationClient.FIX_PROPERTY);
        LocationUtils.LocationInfo cached = LocationUtils.getImmediateLocation();
        assertEquals(121.4737, cached.longitude, 0);
        assertEquals("上海市", cached.city);
    }
}
