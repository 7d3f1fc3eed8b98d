/*
 * Shows the page's toString; the other arguments are ignored.
 */
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.page.MyOrdersPage;

import java.util.Map;

/**
 * Stand-in for the Alibaba trade SDK's order pages (the SDK and its store are not served).
 */
public class TradeService {

    public void show(MyOrdersPage page, Object taokeParams, Activity activity, Map<String, String> exParams,
                     TradeProcessCallback callback) {
        AlibabaSDK.showPage(page.toString(), callback);
    }
}
