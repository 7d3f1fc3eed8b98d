/*
 * Posts init success to the main looper and hands out one shared instance per service class. Each
 * page shown is recorded, and its purchase answers unpaid with code 1 unless setPaid(true) was
 * called.
 */
package com.alibaba.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.trade.CartService;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.taobao.tae.sdk.callback.InitResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alibaba trade SDK (a billing service, not rebuilt): init succeeds on the main
 * thread, a store page is only noted as shown, and every purchase there answers unpaid, unless a
 * test has called setPaid(true).
 */
public class AlibabaSDK {

    private static final String TAG = "AlibabaSDK";
    public static final int CODE_UNPAID = 1;

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    static {
        SERVICES.put(ItemService.class, new ItemService());
        SERVICES.put(CartService.class, new CartService());
        SERVICES.put(TradeService.class, new TradeService());
    }

    private static volatile boolean sInitSucceed;
    private static boolean sPaid;
    private static String sShownPage;

    public static boolean isInitSucceed() {
        return sInitSucceed;
    }

    public static void asyncInit(Context context, final InitResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sInitSucceed = true;
                callback.onSuccess();
            }
        });
    }

    public static <T> T getService(Class<T> service) {
        return service.cast(SERVICES.get(service));
    }

    /** For tests only: whether the purchases that follow are paid. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    /** The store page shown last, such as "item 42", or null. */
    public static String getShownPage() {
        return sShownPage;
    }

    /** Shows page and answers its purchase: unpaid, unless a test set it paid. */
    public static void showPage(String page, TradeProcessCallback callback) {
        Log.i(TAG, "store page " + page);
        sShownPage = page;
        if (sPaid) {
            callback.onPaySuccess(new TradeResult());
        } else {
            callback.onFailure(CODE_UNPAID, "unpaid");
        }
    }
}
