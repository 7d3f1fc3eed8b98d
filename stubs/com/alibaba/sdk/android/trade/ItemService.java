/*
 * Shows "item" plus the id; every other argument is ignored.
 */
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;

import java.util.Map;

/**
 * Stand-in for the Alibaba trade SDK's item page (the SDK and its store are not served).
 */
public class ItemService {

    public void showItemDetailByItemId(Activity activity, TradeProcessCallback callback, Object taokeParams,
                                       long itemId, int itemType, Map<String, String> exParams) {
        AlibabaSDK.showPage("item " + itemId, callback);
    }
}
