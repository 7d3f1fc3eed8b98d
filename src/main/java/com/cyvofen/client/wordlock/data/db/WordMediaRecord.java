/*
 * Holds one word's text and media data (audio, video and poster paths, each with an update
 * timestamp) and converts it from BBWordMediaV2 server objects, to database columns via COLUMN_MAP
 * and MIN_PROJECTION, and to and from a Parcel. The poster state comes from posterupdate plus
 * three File references that only initPosterFiles or defaultPosterWord fill in. posterExists,
 * posterMissed, posterAvailable and posterNeedLoad combine these two sources. The File fields are
 * not parceled, so after unparceling they are null and posterMissed reports true for any record
 * with a nonzero posterupdate until initPosterFiles runs again.
 */
package com.cyvofen.client.wordlock.data.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.cyvofen.client.business.util.JsonSerializer;
import com.cyvofen.client.wordlock.poster.PosterConfig;
import com.cyvofen.client.wordlock.poster.PosterIO;
import com.cyvofen.online.bs_words.BBWordMediaV2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WordMediaRecord implements Parcelable {

    /**
     * Maps Java field names to table column names for six fields only, and its values are the same
     * columns as MIN_PROJECTION; wordid is stored in the topic_id column.
     */
    public static final Map<String, String> COLUMN_MAP = new ArrayMap<>();

    static {
        // 字段名与DB表列名之间的映射
        COLUMN_MAP.put("wordid", "topic_id");
        COLUMN_MAP.put("tvpath", "tv_path");
        COLUMN_MAP.put("tvSnapshotPath", "tv_snapshot_path");
        COLUMN_MAP.put("posterPath", "poster_path");
        COLUMN_MAP.put("tvupdate", "tv_updated_at");
        COLUMN_MAP.put("posterupdate", "poster_updated_at");
    }

    private String wordid;
    private String fmpath;
    private String highfmpath;
    private String tvpath;
    private String tvSnapshotPath;
    private String posterPath;
    /**
     * These three stay null after construction, after fromBBWordMedia and after unparceling, and
     * are set only by initPosterFiles or defaultPosterWord.
     */
    private File posterRawFile;
    private File posterBlurFile;
    private File posterBarFile;

    /**
     * Each timestamp also works as a presence flag: zero means that media is absent, as tvExists
     * and posterExists check.
     */
    private long fmupdate;
    private long tvupdate;
    private long posterupdate;

    public String getWordid() {
        return wordid;
    }

    public void setWordid(String wordid) {
        this.wordid = wordid;
    }

    public String getFmpath() {
        return fmpath;
    }

    public void setFmpath(String fmpath) {
        this.fmpath = fmpath;
    }

    public String getHighfmpath() {
        return highfmpath;
    }

    public void setHighfmpath(String highfmpath) {
        this.highfmpath = highfmpath;
    }

    public String getTvpath() {
        return tvpath;
    }

    public void setTvpath(String tvpath) {
        this.tvpath = tvpath;
    }

    public String getTvSnapshotPath() {
        return tvSnapshotPath;
    }

    public void setTvSnapshotPath(String tvSnapshotPath) {
        this.tvSnapshotPath = tvSnapshotPath;
    }

    public String getPosterPath() { return posterPath; }

    public void setPosterPath(String posterPath) { this.posterPath = posterPath; }

    public File getPosterRawFile() {
        return posterRawFile;
    }

    public File getPosterBlurFile() {
        return posterBlurFile;
    }

    public File getPosterBarFile() {
        return posterBarFile;
    }

    public long getFmupdate() {
        return fmupdate;
    }

    public void setFmupdate(long fmupdate) {
        this.fmupdate = fmupdate;
    }

    public long getTvupdate() {
        return tvupdate;
    }

    public void setTvupdate(long tvupdate) {
        this.tvupdate = tvupdate;
    }

    public long getPosterupdate() {
        return posterupdate;
    }

    public void setPosterupdate(long posterupdate) {
        this.posterupdate = posterupdate;
    }

    private String word;
    private String wordtype;
    private String cnmean;
    private String example;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getCnmean() {
        return cnmean;
    }

    public void setCnmean(String cnmean) {
        this.cnmean = cnmean;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getWordtype() {
        return wordtype;
    }

    public void setWordtype(String wordtype) {
        this.wordtype = wordtype;
    }

    public static final int POSTER_TYPE_NORMAL = 0; // 普通词图
    public static final int POSTER_TYPE_ILLUSTRATION = 1; // 插画

    /**
     * Neither fromBBWordMedia nor fromList sets this; it changes only through setPosterType or
     * initPosterFiles, and it is written to the parcel.
     */
    private int posterType = POSTER_TYPE_NORMAL; // 默认是普通词图

    public int getPosterType() {
        return posterType;
    }

    public void setPosterType(int posterType) {
        this.posterType = posterType;
    }

    public boolean tvExists() {
        // Both conditions are needed, so a nonzero tvupdate with an empty or null tvpath still
        // counts as no video.
        return tvupdate != 0 && !TextUtils.isEmpty(tvpath);
    }

    /**
     * 初始化词图文件引用，但并不确保文件真的存在
     */
    public void initPosterFiles() {
        // When posterupdate is zero, nothing is assigned, so a fresh record keeps null files and
        // its type stays normal. Otherwise PosterIO.read is called with the indices 0, 1 and 2 to
        // get the raw, blur and bar files.
        if (0 != posterupdate) {
            posterRawFile = PosterIO.read(posterPath, 0);
            posterBlurFile = PosterIO.read(posterPath, 1);
            posterBarFile = PosterIO.read(posterPath, 2);

            // posterPath里含有1_的是插画
            if (!TextUtils.isEmpty(posterPath) && posterPath.contains("1_")) {
                setPosterType(POSTER_TYPE_ILLUSTRATION);
            }
        }
    }

    // 是否存在词图，根据posterupdate是否非0来判断
    public boolean posterExists() {
        return posterupdate != 0;
    }

    // 存在词图，但某个词图文件缺失、不存在或是目录
    public boolean posterMissed() {
        // Any one of the three files being null, not existing or being a directory makes this
        // true; with posterupdate zero it is always false, whatever the files are.
        return posterupdate != 0 && (null == posterRawFile || !posterRawFile.exists() || posterRawFile.isDirectory()
                || null == posterBlurFile || !posterBlurFile.exists() || posterBlurFile.isDirectory()
                || null == posterBarFile || !posterBarFile.exists() || posterBarFile.isDirectory());
    }

    public boolean posterAvailable() {
        // Within posterExists, this and posterNeedLoad are exact opposites: exactly one of them is
        // true when posterupdate is nonzero, and both are false when it is zero.
        return posterExists() && !posterMissed();
    }

    // 存在词图，但文件缺失，需要加载
    public boolean posterNeedLoad() {
        return posterExists() && posterMissed();
    }

    public WordMediaRecord() {}

    public static WordMediaRecord fromBBWordMedia(BBWordMediaV2 media) {
        WordMediaRecord mR = new WordMediaRecord();
        mR.setCnmean(media.word_mean_cn);
        // Concatenating with "" turns the numeric topic_id into the string id; posterType and the
        // File fields are left at their defaults.
        mR.setWordid(media.topic_id + "");
        mR.setWord(media.word);
        mR.setWordtype(media.word_type);
        mR.setExample(media.word_sentence);
        mR.setFmpath(media.amr_audio_path);
        mR.setHighfmpath(media.m4a_audio_path);
        mR.setTvpath(media.tv_path);
        mR.setTvSnapshotPath(media.tv_snapshot_path);
        mR.setPosterPath(media.poster_path);
        mR.setFmupdate(media.fm_updated_at);
        mR.setTvupdate(media.tv_updated_at);
        mR.setPosterupdate(media.poster_updated_at);
        return mR;
    }

    /**
     * Returns null for a null list and an empty list for an empty one. The field mapping copies
     * fromBBWordMedia line for line, so a change to one must be made in the other.
     */
    public static List<WordMediaRecord> fromList(List<BBWordMediaV2> mediaList) {
        List<WordMediaRecord> mR = null;
        if (mediaList != null) {
            mR = new ArrayList<>(mediaList.size());
            for (BBWordMediaV2 media : mediaList) {
                WordMediaRecord item = new WordMediaRecord();
                item.setWordid(media.topic_id + "");
                item.setWord(media.word);
                item.setWordtype(media.word_type);
                item.setCnmean(media.word_mean_cn);
                item.setExample(media.word_sentence);
                item.setFmpath(media.amr_audio_path);
                item.setHighfmpath(media.m4a_audio_path);
                item.setTvpath(media.tv_path);
                item.setTvSnapshotPath(media.tv_snapshot_path);
                item.setPosterPath(media.poster_path);
                item.setFmupdate(media.fm_updated_at);
                item.setTvupdate(media.tv_updated_at);
                item.setPosterupdate(media.poster_updated_at);
                mR.add(item);
            }
        }
        return mR;
    }

    @Override
    public String toString() {
        return new JsonSerializer<>(new com.google.gson.reflect.TypeToken<WordMediaRecord>() {}.getType())
                .writeToJson(this);
    }

    public static WordMediaRecord defaultPosterWord() {
        WordMediaRecord record = new WordMediaRecord();

        // Any nonzero value makes posterExists true; the files come from PosterConfig, so
        // posterAvailable still depends on those files existing on disk.
        record.posterupdate = Integer.MAX_VALUE;
        // If initPosterFiles were later called on this record, it would replace the PosterConfig
        // files with PosterIO.read results for this path.
        record.posterPath = "dare.jpg"; // 给个默认值

        // 词图文件
        record.posterRawFile = PosterConfig.getInstance().getSwitchPosterRawFile();
        record.posterBlurFile = PosterConfig.getInstance().getSwitchPosterBlurFile();
        record.posterBarFile = PosterConfig.getInstance().getSwitchPosterBarFile();
        return record;
    }

    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, because fields are read back
        // by position and not by name.
        dest.writeString(wordid);
        dest.writeString(word);
        dest.writeString(wordtype);
        dest.writeString(cnmean);
        dest.writeString(example);
        dest.writeString(fmpath);
        dest.writeString(highfmpath);
        dest.writeString(tvpath);
        dest.writeString(tvSnapshotPath);
        dest.writeString(posterPath);
        dest.writeLong(fmupdate);
        dest.writeLong(tvupdate);
        dest.writeLong(posterupdate);
        dest.writeInt(posterType);
    }

    /**
     * A query with this projection fills only the id, video and poster columns; word text, audio
     * fields and posterType keep their defaults.
     */
    public static final String[] MIN_PROJECTION = {"topic_id",
        "tv_path",
        "tv_snapshot_path",
        "poster_path",
        "tv_updated_at",
        "poster_updated_at"
    };

    public static final Parcelable.Creator<WordMediaRecord> CREATOR = new Parcelable.Creator<WordMediaRecord>() {
        @Override
        public WordMediaRecord createFromParcel(Parcel source) {
            return new WordMediaRecord(source);
        }

        @Override
        public WordMediaRecord[] newArray(int size) {
            return new WordMediaRecord[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes, ending with posterType; the poster File fields
     * are not restored.
     */
    public WordMediaRecord(Parcel in) {
        wordid = in.readString();
        word = in.readString();
        wordtype = in.readString();
        cnmean = in.readString();
        example = in.readString();
        fmpath = in.readString();
        highfmpath = in.readString();
        tvpath = in.readString();
        tvSnapshotPath = in.readString();
        posterPath = in.readString();
        fmupdate = in.readLong();
        tvupdate = in.readLong();
        posterupdate = in.readLong();
        posterType = in.readInt();
    }
}
