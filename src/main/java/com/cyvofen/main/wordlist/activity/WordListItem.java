/*
 * Holds one word-list entry as a packed topic id plus a sort time, and reads everything else about
 * the word on demand from the learn-record and collect managers. The two comparators order a list
 * either newest day first or most mistakes first, and formatTimestampBar gives the header text for
 * a day group. Instances pass between components as a Parcelable that carries only the two longs.
 */
package com.cyvofen.main.wordlist.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvofen.client.business.dataset.models.CollectWordRecord;
import com.cyvofen.client.business.dataset.models.TopicLearnRecord;
import com.cyvofen.client.business.dataset.models.UniverseTopicId;
import com.cyvofen.client.business.managers.CollectWordsManager;
import com.cyvofen.client.business.managers.LearnRecordManager;
import com.cyvofen.client.business.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * A word of the word list: its book and topic (UniverseTopicId) and the time it is listed by.
 */
public class WordListItem implements Parcelable {

    /**
     * Packed id: UniverseTopicId.getTopicId extracts the topic id used for learn records and word
     * lookups, while getCollectTime passes the whole value to the collect manager.
     */
    private long universeTopicId;
    /**
     * Milliseconds; zero or below is treated as day 0, the oldest, by getComparatorByTimestamp.
     */
    private long timestamp;

    public WordListItem() {
    }

    public long getUniverseTopicId() {
        return universeTopicId;
    }

    public void setUniverseTopicId(long universeTopicId) {
        this.universeTopicId = universeTopicId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Wrong answers to the word so far.
     */
    public int getErrorNum() {
        // Looked up anew on every call, so a sort with getComparatorByErrorNum asks the manager
        // twice per comparison; a word with no learn record counts as 0 mistakes.
        TopicLearnRecord record = LearnRecordManager.getInstance().getTopicLearnRecord(UniverseTopicId.getTopicId(universeTopicId));
        return record != null ? record.wrongCount : 0;
    }

    /**
     * When the word was first answered, in ms; 0 for never.
     */
    public static long getFirstLearnTime(long universeTopicId) {
        TopicLearnRecord record = LearnRecordManager.getInstance().getTopicLearnRecord(UniverseTopicId.getTopicId(universeTopicId));
        return record != null ? record.firstLearnTime : 0;
    }

    /**
     * When the word was collected, in ms; 0 when it is not.
     */
    public static long getCollectTime(long universeTopicId) {
        CollectWordRecord record = CollectWordsManager.getInstance().getCollectWordRecord(universeTopicId);
        return record != null ? record.createAt : 0;
    }

    /**
     * Latest day first.
     */
    public static Comparator<WordListItem> getComparatorByTimestamp() {
        return new Comparator<WordListItem>() {
            @Override
            public int compare(WordListItem lhs, WordListItem rhs) {
                // rhs before lhs gives descending order; items of the same day compare equal, so a
                // stable sort such as Collections.sort keeps their earlier order within each day.
                return Integer.compare(dayOf(rhs.timestamp), dayOf(lhs.timestamp));
            }
        };
    }

    private static int dayOf(long ms) {
        // Whole days from 0 ms to ms as TimeUtil.getBetweenDays counts them; a non-positive time
        // skips the call and maps to day 0.
        return ms <= 0 ? 0 : TimeUtil.getBetweenDays(0, ms);
    }

    /**
     * Most wrong answers first.
     */
    public static Comparator<WordListItem> getComparatorByErrorNum() {
        return new Comparator<WordListItem>() {
            @Override
            public int compare(WordListItem lhs, WordListItem rhs) {
                // Swapped arguments put the larger wrong count first, e.g. counts 3, 0, 5 sort as
                // 5, 3, 0; equal counts keep their order under a stable sort.
                return Integer.compare(rhs.getErrorNum(), lhs.getErrorNum());
            }
        };
    }

    /**
     * The header of a day's words, e.g. "2016年5月3日".
     */
    public static String formatTimestampBar(long timestamp) {
        // A formatter is built on each call, so no instance is shared between threads; the date is
        // rendered in the device's default time zone.
        return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new Date(timestamp));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, universeTopicId then timestamp, must match the read order in
        // createFromParcel.
        dest.writeLong(universeTopicId);
        dest.writeLong(timestamp);
    }

    public static final Creator<WordListItem> CREATOR = new Creator<WordListItem>() {
        @Override
        public WordListItem createFromParcel(Parcel source) {
            // Reads in the order writeToParcel wrote; swapping the two reads would silently
            // exchange id and time.
            WordListItem item = new WordListItem();
            item.universeTopicId = source.readLong();
            item.timestamp = source.readLong();
            return item;
        }

        @Override
        public WordListItem[] newArray(int size) {
            return new WordListItem[size];
        }
    };
}
