/*
 * getNotifyMsg queues one ThriftRequest on the shared proxy; its background step calls the server
 * when the mode needs it, replaces a table's rows and reads the stored rows back, all under one
 * lock, and its result or error goes to the listener. Stored rows carry no read state: load sets
 * each row's read flag from the ids that markRead keeps as one comma-joined string in KVHelper, so
 * read marks survive the tables being replaced. Build a getter with born, then setListener, then
 * call getNotifyMsg.
 */
package com.cyvofen.main.notifymsg.data;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvofen.client.business.dataset.helpers.KVHelper;
import com.cyvofen.client.business.dataset.models.NotifyMsgRecord;
import com.cyvofen.client.business.dataset.provider.Contracts;
import com.cyvofen.client.business.dataset.provider.Cursors;
import com.cyvofen.client.business.dataset.provider.QueryBuilder;
import com.cyvofen.client.business.thrift.CyvofenThrifts;
import com.cyvofen.client.business.thrift.ThriftRequest;
import com.cyvofen.online.bs_users.BBSysNotification;
import com.cyvofen.online.bs_users.BSUsers;

import org.apache.thrift.transport.TTransportException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The message centre's data: the server's notifications (BSUsers get_sys_notifications) and
 * header messages (get_top_sys_notifications) are stored in Contracts.NOTIFY_MSG_TB and
 * NOTIFY_HEADER_MSG_TB and handed out newest first, hidden ones left out, a page at a time. What
 * getNotifyMsg(which, count) answers:
 * <ul>
 * <li>WHICH_PAGE: with count 0 the list starts over: the server's notifications replace the stored
 * ones, then the first page; with a count above 0, that many stored rows plus the next page.</li>
 * <li>WHICH_NEW: the stored rows down to the oldest unread one, at least a page.</li>
 * <li>WHICH_UPDATE: the server's header messages replace the stored ones; the rows as for
 * WHICH_PAGE with count.</li>
 * </ul>
 * The listener hears on the main thread with the rows, the header messages, whether the rows are
 * all stored ones (end) and a result code: RESULT_OK, RESULT_NO_NETWORK, RESULT_REFUSED (the server
 * answered an error) or RESULT_NO_DATA (nothing to show). A message is read once markRead is called
 * for it (per user).
 */
public class NotifyMsgGetter {

    public static final int WHICH_PAGE = 0;
    public static final int WHICH_NEW = 1;
    public static final int WHICH_UPDATE = 3;

    public static final int RESULT_OK = 0;
    public static final int RESULT_NO_NETWORK = -1;
    public static final int RESULT_REFUSED = -2;
    public static final int RESULT_NO_DATA = -3;

    /**
     * Rows added to count for each page, and the fewest that WHICH_NEW asks for.
     */
    static final int PAGE_SIZE = 10;
    private static final String KEY_READ = "user.notify_msg_read";
    /**
     * Shared by all getters so one request's replace-then-read never interleaves with another's.
     */
    private static final Object LOCK = new Object();

    public interface OnNotifyMsgGetListener {
        void onGetNotifyMsg(List<NotifyMsgRecord> msgs, List<NotifyMsgRecord> headMsgs, int which, boolean end, int resultCode);
    }

    private static class Answer {
        List<NotifyMsgRecord> msgs;
        List<NotifyMsgRecord> headMsgs;
        boolean end;
    }

    private final Context mContext;
    private OnNotifyMsgGetListener mListener;

    private NotifyMsgGetter(Context context) {
        // The application context keeps the queued request from holding an activity.
        mContext = context.getApplicationContext();
    }

    public static NotifyMsgGetter born(Context context) {
        return new NotifyMsgGetter(context);
    }

    public NotifyMsgGetter setListener(OnNotifyMsgGetListener listener) {
        mListener = listener;
        return this;
    }

    public void getNotifyMsg(final int which, final int count) {
        CyvofenThrifts.getProxy().add(new ThriftRequest<BSUsers.Client, Answer>("/rpc/users") {
            @Override
            protected Answer doInBackground(BSUsers.Client client) throws Exception {
                synchronized (LOCK) {
                    // Only these two cases call the server; a paged or WHICH_NEW request reads the
                    // stored rows alone.
                    if (which == WHICH_PAGE && count == 0) {
                        store(Contracts.NOTIFY_MSG_TB.CONTENT_URI, client.get_sys_notifications(), NotifyMsgRecord.COLUMN_MAP);
                    } else if (which == WHICH_UPDATE) {
                        store(Contracts.NOTIFY_HEADER_MSG_TB.CONTENT_URI, client.get_top_sys_notifications(),
                                NotifyMsgRecord.HEADER_COLUMN_MAP);
                    }
                    List<NotifyMsgRecord> msgs = load(Contracts.NOTIFY_MSG_TB.CONTENT_URI, NotifyMsgRecord.COLUMN_MAP);
                    // Rows already shown plus one page: count 20 asks for 30.
                    int size = count + PAGE_SIZE;
                    if (which == WHICH_NEW) {
                        size = PAGE_SIZE;
                        for (int i = 0; i < msgs.size(); i++) {
                            if (msgs.get(i).getRead() == 0) {
                                // Reaches down to the oldest unread row, as rows come newest
                                // first: 25 rows with unread at 3 and 14 give 15; all read gives
                                // 10.
                                size = Math.max(size, i + 1);
                            }
                        }
                    }
                    Answer answer = new Answer();
                    // end is true once the stored rows run out: 30 asked of 28 stored returns all
                    // 28 with end true.
                    answer.end = size >= msgs.size();
                    // The copy detaches the page from the full list.
                    answer.msgs = answer.end ? msgs : new ArrayList<>(msgs.subList(0, size));
                    // Header messages are read from their table every time, refreshed or not.
                    answer.headMsgs = load(Contracts.NOTIFY_HEADER_MSG_TB.CONTENT_URI, NotifyMsgRecord.HEADER_COLUMN_MAP);
                    return answer;
                }
            }

            @Override
            protected void onResult(Answer answer) {
                if (mListener != null) {
                    // WHICH_UPDATE is never reported as RESULT_NO_DATA, even with no rows.
                    boolean empty = which != WHICH_UPDATE && answer.msgs.isEmpty();
                    mListener.onGetNotifyMsg(answer.msgs, answer.headMsgs, which, answer.end, empty ? RESULT_NO_DATA : RESULT_OK);
                }
            }

            @Override
            protected void onError(Exception e) {
                if (mListener != null) {
                    // Both lists are null and end is true; a transport failure counts as no
                    // network, any other exception as refused.
                    mListener.onGetNotifyMsg(null, null, which, true,
                            e instanceof TTransportException ? RESULT_NO_NETWORK : RESULT_REFUSED);
                }
            }
        });
    }

    public static void markRead(Context context, int msgId) {
        List<String> read = readIds(context);
        // Ids are compared as strings; a message already marked read writes nothing.
        if (!read.contains(String.valueOf(msgId))) {
            read.add(String.valueOf(msgId));
            KVHelper.setString(context, KEY_READ, TextUtils.join(",", read), false);
        }
    }

    private static List<String> readIds(Context context) {
        String read = KVHelper.getString(context, KEY_READ, false);
        // Missing or empty gives an empty list; the ArrayList copy lets markRead add to it.
        return TextUtils.isEmpty(read) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(read.split(",")));
    }

    private void store(Uri uri, List<BBSysNotification> notifications, Map<String, String> columnMap) {
        List<NotifyMsgRecord> records = new ArrayList<>();
        for (BBSysNotification notification : notifications) {
            records.add(NotifyMsgRecord.fromBBSysNotification(notification));
        }
        ContentResolver resolver = mContext.getContentResolver();
        // Every row is deleted before the insert, so the server's list replaces the table whole;
        // an empty list leaves it empty.
        resolver.delete(uri, null, null);
        resolver.bulkInsert(uri, Cursors.bulkConvertContentValues(records, NotifyMsgRecord.class, columnMap, null));
    }

    private List<NotifyMsgRecord> load(Uri uri, Map<String, String> columnMap) {
        // Hidden rows are left out and the newest come first, which WHICH_NEW's count relies on.
        List<NotifyMsgRecord> records = Cursors.mapToList(
                QueryBuilder.query(uri).where("is_hidden = ?", "0").orderBy("time DESC").perform(mContext),
                NotifyMsgRecord.class, columnMap);
        List<String> read = readIds(mContext);
        for (NotifyMsgRecord record : records) {
            // Rows whose id is not in the read list come back with read 0.
            record.setRead(read.contains(String.valueOf(record.getId())) ? 1 : 0);
        }
        return records;
    }
}
