/*
 * Holds one system notification message, built from a BBSysNotification or restored from a Parcel,
 * with lazily cached date strings derived from its time field. Setting the time refreshes both
 * cached strings at once. Reading a cached string while it is null fills it on demand. The
 * Parcelable write and read sides use one fixed field order, so each change must be made on both
 * sides.
 */
package com.cyvofen.client.business.dataset.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.cyvofen.client.business.util.JsonSerializer;
import com.cyvofen.client.business.util.TimeUtil;
import com.cyvofen.online.bs_users.BBSysNotification;

import java.util.HashMap;
import java.util.Map;

public class NotifyMsgRecord implements Parcelable {
    /**
     * Pairs each field name of this class with a column name; it lists every field except
     * formattime, numberFormattime, read and headerUrl.
     */
    public static final Map<String, String> COLUMN_MAP =  new HashMap<String, String>();
    static {
        COLUMN_MAP.put("id", "msg_id");
        COLUMN_MAP.put("type", "msg_type");
        COLUMN_MAP.put("title", "title");
        COLUMN_MAP.put("titleDesc", "title_desc");
        COLUMN_MAP.put("imgUrl", "img_url");
        COLUMN_MAP.put("contentUrl", "content_url");
        COLUMN_MAP.put("isHidden", "is_hidden");
        COLUMN_MAP.put("time", "time");
    }

    /**
     * Same pairs as COLUMN_MAP plus headerUrl, for records that carry a header image.
     */
    public static final Map<String, String> HEADER_COLUMN_MAP =  new HashMap<String, String>();
    static {
        HEADER_COLUMN_MAP.put("id", "msg_id");
        HEADER_COLUMN_MAP.put("type", "msg_type");
        HEADER_COLUMN_MAP.put("title", "title");
        HEADER_COLUMN_MAP.put("titleDesc", "title_desc");
        HEADER_COLUMN_MAP.put("imgUrl", "img_url");
        HEADER_COLUMN_MAP.put("contentUrl", "content_url");
        HEADER_COLUMN_MAP.put("isHidden", "is_hidden");
        HEADER_COLUMN_MAP.put("time", "time");
        HEADER_COLUMN_MAP.put("headerUrl", "header_url");
    }

    /**
     * Copies the notification field by field. The content field becomes contentUrl and head_img
     * becomes headerUrl. The time is passed through setTime, so both formatted strings are
     * computed here. read is not set and stays 0.
     */
    public static  NotifyMsgRecord fromBBSysNotification(BBSysNotification notification) {
        NotifyMsgRecord record = new NotifyMsgRecord();
        record.setId(notification.id);
        record.setType(notification.notification_type);
        record.setTitle(notification.title);
        record.setTitleDesc(notification.title_desc);
        record.setImgUrl(notification.img_url);
        record.setContentUrl(notification.content);
        record.setIsHidden(notification.is_hidden);
        record.setTime(notification.time);
        record.setHeaderUrl(notification.head_img);
        return record;
    }

    private int    id;
    private int    type;
    private String title;
    private String titleDesc;
    private String imgUrl;
    private String contentUrl;
    private int    isHidden;
    /**
     * Stored in seconds; it is widened to long before being multiplied by 1000 into milliseconds,
     * because 1,700,000,000 * 1000 would overflow an int.
     */
    private int    time;
    /**
     * Cache of the formatted time; it is null until setTime or getFormatTime fills it, or until a
     * parcel restores it.
     */
    private String formattime;
    private String numberFormattime;
    /**
     * Only setRead changes this, so new records start at 0.
     */
    private int    read;
    private String headerUrl;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public int getIsHidden() {
        return isHidden;
    }

    public void setIsHidden(int isHidden) {
        this.isHidden = isHidden;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
        // Both caches are recomputed eagerly, so a later time change never leaves a stale
        // formatted string.
        this.formattime = TimeUtil.formatYearMonth((long)time * 1000);
        this.numberFormattime = TimeUtil.formatYearMonthNumber(((long)time) * 1000);
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getFormatTime(){
        // Covers records made with the empty constructor, where setTime was never called; time is
        // then 0 and is formatted as 0 milliseconds.
        if (formattime == null) {
            formattime = TimeUtil.formatYearMonth((long)time * 1000);
        }
        return formattime;
    }

    public String getNumberFormatTime(){
        if (numberFormattime == null) {
            numberFormattime = TimeUtil.formatYearMonthNumber(((long)time) * 1000);
        }
        return numberFormattime;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    @Override
    public String toString() {
        // A new serializer is built on every call, so toString returns the full JSON of all
        // fields.
        JsonSerializer<NotifyMsgRecord> serializer = new JsonSerializer<>(new TypeToken<NotifyMsgRecord>(){}.getType());
        return serializer.writeToJson(this);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match the reads in the Parcel constructor exactly. The cached strings
        // are written too, so restored records keep them without recomputing.
        parcel.writeInt(id);
        parcel.writeInt(type);
        parcel.writeString(title);
        parcel.writeString(titleDesc);
        parcel.writeString(imgUrl);
        parcel.writeString(contentUrl);
        parcel.writeInt(isHidden);
        parcel.writeInt(time);
        parcel.writeString(formattime);
        parcel.writeString(numberFormattime);
        parcel.writeInt(read);
        parcel.writeString(headerUrl);
    }

    /**
     * Required by Parcelable to rebuild records and arrays of records from a Parcel.
     */
    public static final Parcelable.Creator<NotifyMsgRecord> CREATOR = new Parcelable.Creator<NotifyMsgRecord>() {
        @Override
        public NotifyMsgRecord createFromParcel(Parcel parcel) {
            return new NotifyMsgRecord(parcel);
        }

        @Override
        public NotifyMsgRecord[] newArray(int i) {
            return new NotifyMsgRecord[i];
        }
    };

    /**
     * Leaves every int at 0 and every String null; fromBBSysNotification fills them afterwards
     * through the setters.
     */
    public NotifyMsgRecord() {

    }

    /**
     * Reads fields in the same sequence writeToParcel wrote them; the time is assigned directly,
     * so the caches come only from the parcel.
     */
    public NotifyMsgRecord(Parcel parcel) {
        id = parcel.readInt();
        type = parcel.readInt();
        title = parcel.readString();
        titleDesc = parcel.readString();
        imgUrl = parcel.readString();
        contentUrl = parcel.readString();
        isHidden = parcel.readInt();
        time = parcel.readInt();
        formattime = parcel.readString();
        numberFormattime = parcel.readString();
        read = parcel.readInt();
        headerUrl = parcel.readString();
    }
}
