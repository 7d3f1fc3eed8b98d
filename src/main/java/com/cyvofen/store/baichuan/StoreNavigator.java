/*
 * Opens an item detail page, the shopping cart or the order list through the AlibabaSDK trade
 * services, starting from a caller's Activity. Each public entry point first checks whether the
 * SDK has finished initialising. If it has not, the entry point tells the caller's
 * OnSDKInitListener, starts asyncInit, and hands its arguments to a matching init callback; that
 * callback later performs the same navigation, or finishes the activity if init fails. If the SDK
 * is already initialised, the navigate listener and the private do-method run at once. A payment
 * success reported by any of the three pages shows a toast through tipPlaySuccess.
 */
package com.cyvofen.store.baichuan;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.CartService;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.MyOrdersPage;
import com.cyvofen.client.business.dataset.models.UserRecord;
import com.cyvofen.client.framework.log.L;
import com.cyvofen.store.R;
import com.taobao.tae.sdk.callback.InitResultCallback;

import java.lang.ref.WeakReference;

public class StoreNavigator {

    /**
     * Store type codes passed straight through to showItemDetailByItemId; goItemDetail rejects
     * every other value.
     */
    private static final int TYPE_TAOBAO = 1;
    private static final int TYPE_TIANMAO = 2;


    /**
     * Private constructor, since all members are static.
     */
    private StoreNavigator() {
    }

    /**
     * Called just before the detail page is requested, either directly or after a successful init;
     * it is not called when init fails or the store type is rejected.
     */
    public interface OnNavigateDetailListener {
        void onGoDetail();
    }

    /**
     * Called only when the SDK is not yet initialised, right before asyncInit starts, so the
     * caller can show progress while it waits.
     */
    public interface OnSDKInitListener {
        void onStartInit();
    }

    /**
     * Same as the full overload with the store type fixed to TYPE_TIANMAO.
     */
    public static void goItemDetail(Activity activity, String outterItemId, UserRecord user
            , OnSDKInitListener sdkInitListener
            , OnNavigateDetailListener navigateListener) {
        goItemDetail(activity, TYPE_TIANMAO, outterItemId, user, sdkInitListener, navigateListener);
    }

    public static void goItemDetail(Activity activity, int storeType, String outterItemId,  UserRecord user
            , OnSDKInitListener sdkInitListener
            , OnNavigateDetailListener navigateListener) {
        // A store type such as 0 or 3 closes the calling activity without touching the SDK, and
        // neither listener is called.
        if (storeType != TYPE_TAOBAO && storeType != TYPE_TIANMAO) {
            activity.finish();
            return;
        }

        if (!AlibabaSDK.isInitSucceed()) {
            if (sdkInitListener != null) {
                sdkInitListener.onStartInit();
            }
            // The init callback stores the arguments and a weak reference to the activity, so the
            // pending init does not keep the activity alive; if it is gone when init ends, nothing
            // is shown.
            AlibabaSDK.asyncInit(activity, new SDKInitForDetailCallback(activity, storeType, outterItemId, user, navigateListener));
        } else {
            if (navigateListener != null) {
                navigateListener.onGoDetail();
            }
            doGoItemDetail(activity, storeType, outterItemId, user);
        }
    }

    /**
     * Converts the id to a Long and asks ItemService for the detail page; a payment success shows
     * the toast, while a payment failure is only logged.
     */
    private static void doGoItemDetail(final Activity activity, int storeType, String outterItemId, final UserRecord user) {
        try {
            // Long.valueOf throws NumberFormatException for an id like "12a" or null; the catch
            // below then skips the page entirely and leaves the activity open.
            AlibabaSDK.getService(ItemService.class).showItemDetailByItemId(
                    activity,
                    new TradeProcessCallback() {
                        @Override
                        public void onPaySuccess(TradeResult tradeResult) {
                            Log.d("whiz", "baichuan sdk, pay success! user: " + user);
                            tipPlaySuccess(activity, user);
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            Log.d("whiz", "baichuan sdk, pay failed! user: " + user);
                        }
                    },
                    null,
                    Long.valueOf(outterItemId),
                    storeType,
                    null);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // The failure is both printed to standard error and written to the app logger with the
            // exception attached.
            L.log.error("whiz", "go item detail failed for exception.", e);
        }
    }

    public interface OnNavigateCartListener {
        void onGoCart();
    }

    /**
     * Same init-or-navigate flow as goItemDetail, but with no store type check, so it never
     * finishes the activity up front.
     */
    public static void goCart(Activity activity, UserRecord user
            , OnSDKInitListener sdkInitListener
            , OnNavigateCartListener navigateListener) {
        if (!AlibabaSDK.isInitSucceed()) {
            if (sdkInitListener != null) {
                sdkInitListener.onStartInit();
            }
            AlibabaSDK.asyncInit(activity, new SDKInitForCartCallback(activity, user, navigateListener));
        } else {
            if (navigateListener != null) {
                navigateListener.onGoCart();
            }
            doGoCart(activity, user);
        }
    }

    /**
     * No parsing happens here, so unlike doGoItemDetail there is no try block; the payment
     * callbacks mirror the detail page's.
     */
    private static void doGoCart(final Activity activity, final UserRecord user) {
        AlibabaSDK.getService(CartService.class).showCart(activity, new TradeProcessCallback() {
            @Override
            public void onPaySuccess(TradeResult tradeResult) {
                Log.d("whiz", "baichuan sdk, pay success! user: " + user);
                tipPlaySuccess(activity, user);
            }

            @Override
            public void onFailure(int i, String s) {
                Log.d("whiz", "baichuan sdk, pay failed! user: " + user);
            }
        });
    }

    public interface OnNavigateOrderListener {
        void onGoOrder();
    }

    public static void goOrder(Activity activity, UserRecord user
            , OnSDKInitListener sdkInitListener
            , OnNavigateOrderListener navigateListener) {
        if (!AlibabaSDK.isInitSucceed()) {
            if (sdkInitListener != null) {
                sdkInitListener.onStartInit();
            }
            AlibabaSDK.asyncInit(activity, new SDKInitForOrderCallback(activity, user, navigateListener));
        } else {
            if (navigateListener != null) {
                navigateListener.onGoOrder();
            }
            doGoOrder(activity, user);
        }
    }

    /**
     * Shows the order list page; a payment success shows the toast without logging, and a payment
     * failure is ignored.
     */
    private static void doGoOrder(final Activity activity, final UserRecord user) {
        AlibabaSDK.getService(TradeService.class).show(new MyOrdersPage(0, false), null,
                activity, null, new TradeProcessCallback() {
                    @Override
                    public void onPaySuccess(TradeResult tradeResult) {
                        tipPlaySuccess(activity, user);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                    }
                });
    }



    /* internal */
    private static class SDKInitForCartCallback implements InitResultCallback {

        /**
         * Weak so that an activity destroyed during a slow init can be collected; the callbacks
         * check for null before using it.
         */
        final WeakReference<Activity> mActivity;
        UserRecord user;
        OnNavigateCartListener listener;

        SDKInitForCartCallback(Activity activity, UserRecord user, OnNavigateCartListener listener) {
            this.mActivity = new WeakReference<>(activity);
            this.user = user;
            this.listener = listener;
        }

        @Override
        public void onSuccess() {
            // Runs after asyncInit succeeds; the listener fires before doGoCart, the same order
            // used when the SDK was already initialised.
            Log.d("whiz", "baichuan sdk init success!");
            Activity activity = this.mActivity.get();
            // The activity was collected while init ran, so there is nowhere to show the cart and
            // the navigation is dropped.
            if (activity == null) {
                return;
            }

            if (listener != null) {
                listener.onGoCart();
            }
            StoreNavigator.doGoCart(activity, user);
        }

        @Override
        public void onFailure(int i, String s) {
            // Init failure logs the SDK's code and message, then finishes the waiting activity so
            // the user is not left on a screen that will never navigate.
            Log.d("whiz", "baichuan sdk init failed!");
            L.log.error("baichuan sdk init failed, code [{}], message [{}]", i, s);
            Activity activity = this.mActivity.get();
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    };

    /**
     * Same structure as the cart callback, but it calls onGoOrder and doGoOrder.
     */
    private static class SDKInitForOrderCallback implements InitResultCallback {

        final WeakReference<Activity> mActivity;
        UserRecord user;
        OnNavigateOrderListener listener;

        SDKInitForOrderCallback(Activity activity, UserRecord user, OnNavigateOrderListener listener) {
            this.mActivity = new WeakReference<>(activity);
            this.user = user;
            this.listener = listener;
        }

        @Override
        public void onSuccess() {
            Log.d("whiz", "baichuan sdk init success!");
            // Without the activity, neither the listener nor the order page is triggered.
            Activity activity = this.mActivity.get();
            if (activity == null) {
                return;
            }

            if (listener != null) {
                listener.onGoOrder();
            }
            StoreNavigator.doGoOrder(activity, user);
        }

        @Override
        public void onFailure(int i, String s) {
            Log.d("whiz", "baichuan sdk init failed!");
            L.log.error("baichuan sdk init failed, code [{}], message [{}]", i, s);
            Activity activity = this.mActivity.get();
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    };

    /**
     * Holds everything doGoItemDetail needs, because the detail request can only be made once init
     * has finished.
     */
    private static class SDKInitForDetailCallback implements InitResultCallback {

        final WeakReference<Activity> mActivity;
        String outterId;
        /**
         * Already checked in goItemDetail before this callback is built, so it is one of the two
         * type constants.
         */
        int storeType;
        UserRecord user;
        OnNavigateDetailListener listener;

        SDKInitForDetailCallback(Activity activity, int storeType, String outterId, UserRecord user, OnNavigateDetailListener listener) {
            this.mActivity = new WeakReference<>(activity);
            this.storeType = storeType;
            this.outterId = outterId;
            this.user = user;
            this.listener = listener;
        }

        @Override
        public void onSuccess() {
            Log.d("whiz", "baichuan sdk init success!");
            // If the activity is gone, the detail request and the listener are both skipped.
            Activity activity = this.mActivity.get();
            if (activity == null) {
                return;
            }

            if (listener != null) {
                listener.onGoDetail();
            }
            // The id is parsed only here, after init, so a bad id is reported after the init wait
            // rather than before it.
            StoreNavigator.doGoItemDetail(activity, storeType, outterId, user);
        }

        @Override
        public void onFailure(int i, String s) {
            Log.d("whiz", "baichuan sdk init failed!");
            L.log.error("baichuan sdk init failed, code [{}], message [{}]", i, s);
            // Same failure handling as the other callbacks: log the failure, then close the
            // activity if it still exists.
            Activity activity = this.mActivity.get();
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    };

    /* internal */
    static void tipPlaySuccess(Context context, UserRecord user) {
        // Joins the display name and getVerboseSex with no separator; a null user gets the fixed
        // fallback name instead.
        String playerName = user != null ? user.getDisplayName() + user.getVerboseSex() : "大侠";
        // Fills the play_success_tip string resource with the name and shows it briefly on the
        // given context.
        Toast.makeText(context, context.getString(R.string.play_success_tip, playerName), Toast.LENGTH_SHORT).show();
    }
}
