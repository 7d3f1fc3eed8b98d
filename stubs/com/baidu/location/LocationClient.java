package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK's client (the SDK and the device's location service are not
 * rebuilt). Its fix is a setting: the system property baidu.location.fix,
 * "latitude,longitude[,province,city,district]". While started, each request reports that fix as a
 * network fix (161) to the registered listeners on the main thread, or, when the property is not
 * set, a failure (62). It reports once per request; the scan span is not repeated.
 */
public class LocationClient {

    public static final String FIX_PROPERTY = "baidu.location.fix";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption;
    private boolean mStarted;

    /**
     * The context is ignored here, whereas the SDK's client uses it to run its location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    /**
     * Starting only enables reporting here; the SDK's client also begins locating on start and
     * reports a fix without a request.
     */
    public void start() {
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
    }

    public void requestLocation() {
        report();
    }

    /**
     * Reports the same network fix (161) or failure (62) as requestLocation, where the SDK gives
     * an offline result (66).
     */
    public void requestOfflineLocation() {
        report();
    }

    private void report() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                BDLocation location = currentFix();
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static BDLocation currentFix() {
        BDLocation location = new BDLocation();
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        String fix = System.getProperty(FIX_PROPERTY);
        if (fix != null) {
            String[] parts = fix.split(",");
            location.setLocType(BDLocation.TypeNetWorkLocation);
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            if (parts.length >= 5) {
                location.setAddress(parts[2].trim(), parts[3].trim(), parts[4].trim());
            }
        }
        return location;
    }
}
