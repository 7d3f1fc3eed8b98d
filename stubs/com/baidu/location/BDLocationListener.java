package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener (the SDK is not served): LocationClient hands
 * each fix it reports to onReceiveLocation, on the main thread.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
