/*
 * A single stat log entry: level, tag, timestamp and a Gson JsonObject holding product, action and
 * any extras. The public constructor seeds content with log_time, product and action. Records read
 * from the table are built with the no-argument constructor and filled through setters by
 * StatLogHelper. The typed getExtra methods read keys such as those in StatExtras, returning the
 * given default when a key is absent.
 */
package com.cyvofen.client.business.stats;

import com.google.gson.JsonParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class StatLogRecord {

    /**
     * Leaves content null, so setContent or setContentRawJson must run before any getter that
     * reads content.
     */
    StatLogRecord() {
    }

    public StatLogRecord(final int level, final String tag,
                         final String product, final String action) {
        this.level = level;
        this.tag = tag;
        this.product = product;
        this.action = action;
        this.timestamp = System.currentTimeMillis();

        this.content = new JsonObject();
        this.content.addProperty("log_time", this.timestamp);
        this.content.addProperty("product", this.product);
        this.content.addProperty("action", this.action);
    }

    /**
     * Copies only level, tag, product and action; it takes a new timestamp and fresh content, so
     * extras from the source are not carried over.
     */
    public StatLogRecord(StatLogRecord that) {
        this(that.level, that.tag, that.product, that.action);
    }

    @Override
    public String toString() {
        return "StatLogRecord{" +
                "id=" + id +
                ", level=" + level +
                ", product='" + product + '\'' +
                ", action='" + action + '\'' +
                ", timestamp=" + timestamp +
                ", tag='" + tag + '\'' +
                ", content=" + content +
                '}';
    }

    /**
     * Builds "a", then the current time as MMddHHmmssSSS, then a zero-padded random number from 0
     * to 99999, e.g. 42 becomes 00042: 19 characters in all.
     */
    public static String getLogId() {
        return String.format("a%s%05d", LOGID_FMT.format(new Date(System.currentTimeMillis())),
                LOGID_RND.nextInt(100000));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public JsonObject getContent() {
        return content;
    }

    public void setContent(JsonObject content) {
        this.content = content;
    }

    public String getContentRawJson() {
        return content.toString();
    }

    /**
     * Throws if the text is not a JSON object, since getAsJsonObject requires one.
     */
    public void setContentRawJson(String contentRawJson) {
        JsonParser parser = new JsonParser();
        content = parser.parse(contentRawJson).getAsJsonObject();
    }

    public boolean getBooleanExtra(String key, boolean defVal) {
        JsonElement e = content.get(key);
        if (e != null) {
            defVal = e.getAsBoolean();
        }

        return defVal;
    }

    /**
     * A present key is converted by Gson, which throws if the value is not a number, e.g. a JSON
     * object.
     */
    public int getIntExtra(String key, int defVal) {
        JsonElement e = content.get(key);
        if (e != null) {
            defVal = e.getAsInt();
        }

        return defVal;
    }

    public long getLongExtra(String key, long defVal) {
        JsonElement e = content.get(key);
        if (e != null) {
            defVal = e.getAsLong();
        }

        return defVal;
    }

    public double getDoubleExtra(String key, double defVal) {
        JsonElement e = content.get(key);
        if (e != null) {
            defVal = e.getAsDouble();
        }

        return defVal;
    }

    /**
     * The default is returned only when the key is absent; a present value is converted to text by
     * Gson.
     */
    public String getStringExtra(String key, String defVal) {
        JsonElement e = content.get(key);
        if (e != null) {
            defVal = e.getAsString();
        }

        return defVal;
    }

    private int id;
    private int level;
    private String product;
    private String action;
    private long timestamp;
    private String tag;
    private JsonObject content;

    /**
     * Used only by getLogId, which fixes the pattern and locale so the id layout is the same on
     * every device.
     */
    private static final SimpleDateFormat LOGID_FMT = new SimpleDateFormat("MMddHHmmssSSS", Locale.US);
    private static final Random LOGID_RND = new Random();
}

// kate: space-indent off; indent-mode normal;
