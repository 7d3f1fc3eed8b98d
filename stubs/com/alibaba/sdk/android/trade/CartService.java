/*
 * Shows the page "cart" through AlibabaSDK.showPage.
 */
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;

/**
 * Stand-in for the Alibaba trade SDK's cart page (the SDK and its store are not served).
 */
public class CartService {

    public void showCart(Activity activity, TradeProcessCallback callback) {
        AlibabaSDK.showPage("cart", callback);
    }
}
