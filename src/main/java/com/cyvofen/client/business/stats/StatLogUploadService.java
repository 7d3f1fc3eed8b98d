/*
 * Uploads locally stored stat log rows to a stats RPC server in batches, then prunes old rows.
 * tick starts the service, and each start schedules a one-shot alarm broadcast to
 * StatInvokeReceiver thirty minutes later. onHandleIntent runs on the IntentService worker thread
 * and does three steps in order: it refreshes the daily mobile quota, uploads, and deletes rows
 * older than ten days. Critical rows are drained on any network, and all other rows only on wifi.
 * On other networks, each batch's character count is charged against a quota kept in KVHelper.
 */
package com.cyvofen.client.business.stats;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.cyvofen.client.business.dataset.helpers.KVHelper;
import com.cyvofen.client.business.dataset.helpers.UserRecordHelper;
import com.cyvofen.client.business.dataset.provider.Contracts;
import com.cyvofen.client.business.dataset.provider.QueryBuilder;
import com.cyvofen.client.business.thrift.ThriftServiceProxy;
import com.cyvofen.client.business.util.TimeUtil;
import com.cyvofen.client.framework.network.NetworkUtils;
import com.cyvofen.online.bs_stats.ConanService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class StatLogUploadService extends IntentService {

    private static final String TAG = StatLogUploadService.class.getSimpleName();

    /**
     * Rows per batch on network type 0; every other active network uses MOBILE_UPLOAD_BATCH_SIZE.
     */
    private static final int WIFI_UPLOAD_BATCH_SIZE = 50;

    private static final int MOBILE_UPLOAD_BATCH_SIZE = 10;

    private static final int OUT_DATE_DAYS = 10;

    /**
     * Daily allowance counted in JSON characters, 100 * 1024 * 1024 = 104857600;
     * refreshMobileQuota restores it and deductQuota lowers it.
     */
    private static final int MOBILE_QUOTA_OF_DAY = 100 * 1024 * 1024;

    private static final String[] STAT_SERVER_URL = new String[]{
            "http://stats-server.example"
    };

    private static final long INVOKE_INTERVAL = TimeUnit.MINUTES.toMillis(30);

    /**
     * Orders rows by level ascending, then newest timestamp first within a level.
     */
    private final String NORMAL_ORDER = String.format(Locale.CHINA, "%s, %s DESC",
            "level",
            "timestamp"
    );

    public static void tick(Context context) {
        context.startService(new Intent(context, StatLogUploadService.class));
    }

    public StatLogUploadService() {
        super(StatLogUploadService.class.getCanonicalName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        refreshMobileQuota();

        upload();

        deleteOutdated(OUT_DATE_DAYS);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // FLAG_CANCEL_CURRENT cancels the earlier PendingIntent, so repeated starts leave one
        // alarm set thirty minutes after the latest start.
        alarmInvoke();

        return super.onStartCommand(intent, flags, startId);
    }

    private void alarmInvoke() {
        Intent intent = new Intent(this, StatInvokeReceiver.class);
        intent.setAction("action_timer_invoke");
        PendingIntent pending = PendingIntent.getBroadcast(this, 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alm = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        alm.set(AlarmManager.RTC, System.currentTimeMillis() + INVOKE_INTERVAL, pending);
    }

    private void refreshMobileQuota() {
        long ts = KVHelper.getLong(this, "global.stat_mobile_quota_ts");
        long now = System.currentTimeMillis();

        // Resets the quota to the full allowance and stamps now once TimeUtil reports one or more
        // days between the last reset and now; otherwise the remaining quota carries over.
        if (TimeUtil.getBetweenDays(ts, now) > 0) {
            Log.d(TAG, "refresh mobile quota " + MOBILE_QUOTA_OF_DAY);

            KVHelper.setLong(this, "global.stat_mobile_quota_ts", now);
            KVHelper.setInt(this, "global.stat_mobile_quota", MOBILE_QUOTA_OF_DAY);
        }
    }

    // negative for insufficient
    private int tryDeductQuota(int traffic) {
        // Only reads the stored quota and writes nothing, so a skipped batch costs nothing.
        // Example: quota 500 and traffic 800 give -300, and the batch is not sent.
        int quota = KVHelper.getInt(this, "global.stat_mobile_quota");
        Log.d(TAG, "quota " + quota);

        return quota - traffic;
    }

    private void deductQuota(int traffic) {
        // Reads the quota again rather than reusing tryDeductQuota's result; it is called only
        // after a send on a non-wifi network returns.
        int quota = KVHelper.getInt(this, "global.stat_mobile_quota");

        KVHelper.setInt(this, "global.stat_mobile_quota", quota - traffic);

        Log.d(TAG, "deductQuota " + (quota - traffic));
    }

    private void upload() {

        int networkType = NetworkUtils.getActiveNetworkType(this);

        // -1: no active network
        if (networkType == -1) {
            return;
        }

        try {
            String token = UserRecordHelper.getCurrentUserToken(this);

            ConanService.Client client =
                    ThriftServiceProxy.createClientEx(this, token, "/rpc/stats", STAT_SERVER_URL, new ConanService.Client.Factory());

            // 0: wifi
            int batchSize = networkType == 0 ?
                    WIFI_UPLOAD_BATCH_SIZE : MOBILE_UPLOAD_BATCH_SIZE;

            // Critical logs are uploaded on any network.
            while (true) {
                // Each pass fetches the lowest-id level-2 rows. The loop ends when uploadLogs
                // returns false, on an empty batch or a short quota. It moves forward because each
                // sent batch is deleted, and any send or delete failure throws to the catch below.
                List<StatLogRecord> criticalLogs = getCriticalLogs(batchSize);
                Log.d(TAG, "getCriticalLogs " + criticalLogs.size());

                if (!uploadLogs(client, networkType, criticalLogs)) {
                    break;
                }
            }

            // Upload non-critical messages by wifi network
            if (networkType == 0) {
                while (true) {
                    // This query has no level filter, so it returns rows of any level still
                    // stored, lowest level first.
                    List<StatLogRecord> normalOrderLogs = getNormalOrderLogs(batchSize);
                    Log.d(TAG, "getNormalOrderLogs " + normalOrderLogs.size());

                    if (!uploadLogs(client, networkType, normalOrderLogs)) {
                        break;
                    }
                }
            }
        }catch (Throwable t) {
            // Any throw ends the whole upload for this run; onHandleIntent still goes on to
            // deleteOutdated.
            Log.e(TAG, Log.getStackTraceString(t));
        }
    }

    private boolean uploadLogs(ConanService.Client client, int networkType,
                               List<StatLogRecord> logs) throws Throwable {

        // The do-while(false) block lets each early break fall through to returning false, which
        // stops the caller's loop.
        boolean result = false;

        do {
            if (networkType == -1) {
                break;
            }

            if (logs.size() == 0) {
                break;
            }

            List<String> jsonContents = new ArrayList<>(logs.size());
            // Traffic is the sum of raw JSON string lengths in characters, not encoded bytes; for
            // example, ten records of 200 characters count as 2000.
            int traffic = 0;
            for (StatLogRecord record : logs) {
                Log.d(TAG, "upload " + record);
                String raw = record.getContentRawJson();

                traffic += raw.length();
                jsonContents.add(raw);
            }

            // ArrayList.toString joins the raw strings as [a, b, ...], which reads as a JSON array
            // when each element is itself JSON text.
            String textJsonArray = jsonContents.toString();

            Log.d(TAG, "upload traffic " + traffic);
            if (networkType != 0 && tryDeductQuota(traffic) < 0) {
                Log.w(TAG, "insufficient quota");
                break;
            }

            String check = CheckCode.encode(textJsonArray);
            String logId = StatLogRecord.getLogId();

            Log.d(TAG, "send_submit_text_json_array" + check + ", " + logId);

            client.send_submit_text_json_array(textJsonArray, check, logId);

            // The quota is charged only after the call returns without throwing, so a failed send
            // leaves both the quota and the rows as they were.
            if (networkType != 0) {
                deductQuota(traffic);
            }

            deleteUploaded(logs);
            result = true;

        } while (false);

        return result;
    }

    private List<StatLogRecord> getCriticalLogs(int limit) {
        // Critical logs are rows with level = 2, taken oldest id first.
        Cursor cursor = QueryBuilder.query(Contracts.STAT_LOG_TB.CONTENT_URI)
                .where("level = 2")
                .orderBy("id")
                .limit(limit)
                .perform(this);

        return StatLogHelper.cursorToList(cursor);
    }

    private List<StatLogRecord> getNormalOrderLogs(int limit) {
        Cursor cursor = QueryBuilder.query(Contracts.STAT_LOG_TB.CONTENT_URI)
                .orderBy(NORMAL_ORDER)
                .limit(limit)
                .perform(this);

        return StatLogHelper.cursorToList(cursor);
    }

    private void deleteUploaded(List<StatLogRecord> logs) throws Throwable {

        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (StatLogRecord log : logs) {
            // Builds one delete per sent row, selected by id, and applies them together in a
            // single batch.
            ops.add(ContentProviderOperation.newDelete(Contracts.STAT_LOG_TB.CONTENT_URI)
                    .withSelection("id = " + log.getId(), null)
                    .build());
        }

        try {
            getContentResolver().applyBatch("com.veldetro.andriod.card.provider", ops);
        } catch (Throwable tr) {
            // A failure ends this run's upload, so the rows left are not sent again until the
            // next run.
            Log.e(TAG, Log.getStackTraceString(tr));
            throw tr;
        }
    }

    private void deleteOutdated(int days) {
        // Builds a cutoff at midnight, that many days back. With days = 10 on day D, rows stamped
        // no later than the start of day D-10 are removed, whether or not the upload ran.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -days);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        getContentResolver().delete(
                Contracts.STAT_LOG_TB.CONTENT_URI,
                "timestamp <= " + cal.getTimeInMillis(),
                null);
    }
}
