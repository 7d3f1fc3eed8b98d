/*
 * A purchase ends paid, with a result, or failed, with a code.
 */
package com.alibaba.sdk.android.trade.callback;

import com.alibaba.sdk.android.trade.model.TradeResult;

/**
 * Stand-in for the Alibaba trade SDK's payment callback (the SDK is not served): what became of
 * the purchase on a store page.
 */
public interface TradeProcessCallback {
    void onPaySuccess(TradeResult tradeResult);

    void onFailure(int code, String message);
}
