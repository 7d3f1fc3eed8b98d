/*
 * Forwards the id list from each ACTION_REFRESH_RVD_WORDS start request to a LockDataHandler
 * subclass and counts the requests in flight. Each onRefreshRvdWords callback lowers the count,
 * and the service stops itself once the count reaches zero or below.
 */
package com.cyvofen.client.wordlock.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.cyvofen.client.wordlock.data.db.LockDataHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WordLockRemoteService extends Service {
    private static final String ACTION_REFRESH_RVD_WORDS = "com.cyvofen.client.wordlock.action.REFRESH_RVD_WORDS";
    private static final String EXTRA_MEM_REVD_IDS = "EXTRA_mem_revd_ids";

    public static void startForRefreshRvdWords(Context context, ArrayList<String> memIds) {
        Intent intent = new Intent(context, WordLockRemoteService.class);
        intent.setAction(ACTION_REFRESH_RVD_WORDS);
        intent.putStringArrayListExtra(EXTRA_MEM_REVD_IDS, memIds);
        context.startService(intent);
    }

    private DataHandler mDataHandler;
    /**
     * Incremented for each forwarded refresh and decremented for each callback. For example, two
     * requests and one callback leave 1, so the service keeps running.
     */
    private int mRunningTaskSize;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mDataHandler = new DataHandler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (TextUtils.equals(intent.getAction(), ACTION_REFRESH_RVD_WORDS)) {
                ArrayList<String> memIds = intent.getStringArrayListExtra(EXTRA_MEM_REVD_IDS);
                mDataHandler.refreshRevdWords(memIds);
                // Only requests with the matching action are counted. A null intent or any other
                // action leaves the counter unchanged and never reaches tryStop.
                mRunningTaskSize++;
            }
        }

        // Because the service is sticky, the system may restart it after a kill with a null
        // intent, which the check above ignores.
        return Service.START_STICKY;
    }

    private void tryStop() {
        if (mRunningTaskSize <= 0) {
            stopSelf();
        }
    }

    private static class DataHandler extends LockDataHandler {
        /**
         * A weak reference, so the handler does not keep a destroyed service reachable. Callbacks
         * that arrive after the service has been collected are ignored.
         */
        final WeakReference<WordLockRemoteService> mService;

        public DataHandler(WordLockRemoteService service) {
            super(WordLockRemoteService.class.getSimpleName());
            this.mService = new WeakReference<>(service);
        }

        @Override
        public void onRefreshRvdWords() {
            WordLockRemoteService service = mService.get();
            if (service != null) {
                service.mRunningTaskSize--;
                service.tryStop();
            }
        }
    }
}
