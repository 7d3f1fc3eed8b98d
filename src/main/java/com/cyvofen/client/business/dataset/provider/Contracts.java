/*
 * Names each table of the provider and builds its content uri from one authority, so every helper
 * reaches the same provider. Each table class holds only a name and a uri, built once when the
 * class is first loaded.
 */
package com.cyvofen.client.business.dataset.provider;

import android.net.Uri;

/**
 * Tables served by {@link DatasetProvider}; each CONTENT_URI is content://AUTHORITY/table.
 */
public final class Contracts {

    /**
     * Must match the authority the provider is registered under, or resolver calls on these uris
     * reach no provider.
     */
    public static final String AUTHORITY = "com.veldetro.andriod.card.provider";

    private static Uri tableUri(String table) {
        return Uri.parse("content://" + AUTHORITY + "/" + table);
    }

    /**
     * No instances; only constants and static helpers.
     */
    private Contracts() {
    }

    /**
     * StatLogHelper reads the columns by position: id, level, timestamp, tag, content.
     */
    public static final class STAT_LOG_TB {
        public static final String TABLE = "tb_stat_log";
        public static final Uri CONTENT_URI = tableUri(TABLE);
    }

    public static final class COLLECT_WORDS_TB {
        public static final String TABLE = "tb_collect_words";
        public static final Uri CONTENT_URI = tableUri(TABLE);
    }

    /**
     * The table of TotalDatabase.
     */
    public static final class TOPICRESOURCE {
        public static final String TABLE = "tb_total_topic_resources";
        public static final Uri CONTENT_URI = tableUri(TABLE);

        /**
         * The rows of one book: content://AUTHORITY/tb_total_topic_resources/bookId.
         */
        public static Uri getBookContentUri(int bookId) {
            // withAppendedPath adds one path segment: book 12 gives the table uri followed by /12.
            // TopicRecordHelper reads and writes each book through this uri.
            return Uri.withAppendedPath(CONTENT_URI, String.valueOf(bookId));
        }
    }

    public static final class TS_OPEN_EARS_MATCH_INFO {
        public static final String TABLE = "ts_open_ears_match_info";
        public static final Uri CONTENT_URI = tableUri(TABLE);
    }

    /**
     * Columns of WordMediaRecord.MIN_PROJECTION.
     */
    public static final class WORD_MEDIA_TB {
        public static final String TABLE = "tb_word_media";
        public static final Uri CONTENT_URI = tableUri(TABLE);
    }

    /**
     * Topic ids that have a poster.
     */
    public static final class POSTER_TB {
        public static final String TABLE = "tb_poster";
        public static final Uri CONTENT_URI = tableUri(TABLE);
    }

    /**
     * Columns of NotifyMsgRecord.COLUMN_MAP.
     */
    public static final class NOTIFY_MSG_TB {
        public static final String TABLE = "tb_notify_msg";
        public static final Uri CONTENT_URI = tableUri(TABLE);
    }

    /**
     * Columns of NotifyMsgRecord.HEADER_COLUMN_MAP.
     */
    public static final class NOTIFY_HEADER_MSG_TB {
        public static final String TABLE = "tb_notify_header_msg";
        public static final Uri CONTENT_URI = tableUri(TABLE);
    }

    public static final class WORD_MEDIA_MID_TB {
        public static final String TABLE = "tb_word_media_mid";
        /**
         * WordMediaRecordHelper deletes every row under this uri before each bulk insert.
         */
        public static final Uri CONTENT_URI = tableUri(TABLE);
    }

    public static final class OFFLINE_STATE_TB {
        public static final String TABLE = "tb_offline_state";
        /**
         * Rows are looked up by book_id.
         */
        public static final Uri CONTENT_URI = tableUri(TABLE);
    }
}
