package com.alibaba.sdk.android.trade.model;

/**
 * Stand-in for the Alibaba trade SDK's payment result (the SDK is not served).
 */
public class TradeResult {
}
