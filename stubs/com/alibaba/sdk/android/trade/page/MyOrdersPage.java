/*
 * Keeps only the status; allOrders is ignored.
 */
package com.alibaba.sdk.android.trade.page;

/**
 * Stand-in for the Alibaba trade SDK's orders page (the SDK is not served): the orders of a status,
 * of every app or only of this one.
 */
public class MyOrdersPage {
    final int mStatus;

    public MyOrdersPage(int status, boolean allOrders) {
        mStatus = status;
    }

    @Override
    public String toString() {
        return "orders " + mStatus;
    }
}
