/*
 * Brings one topic of a book into the local store. It uses the word package set beforehand, or
 * else finds the topic's package in the server's list, and downloads and unpacks it when its index
 * file is missing. It then builds the record from that index with the media file paths, and saves
 * it. Without a package the record comes from the server's asset info and has no media paths.
 * Every failure is caught and kept, not thrown.
 */
package com.cyvofen.main.resource;

import com.cyvofen.client.business.dataset.helpers.TopicRecordHelper;
import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.thrift.ThriftClientBuilder;
import com.cyvofen.client.business.thrift.ThriftServiceProxy;
import com.cyvofen.client.business.util.ZPackUtils;
import com.cyvofen.client.framework.BaseAppHandler;
import com.cyvofen.online.bs_words.BBGetWordAssetInfoArg;
import com.cyvofen.online.bs_words.BBGetWordAssetInfoResult;
import com.cyvofen.online.bs_words.BBTopicAsset;
import com.cyvofen.online.bs_words.BBWordPackage;
import com.cyvofen.online.bs_words.BSWords;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Fetches one topic of a book and stores it (tb_total_topic_resources); run() blocks, then
 * getResult or getError tells the outcome. The topic's word package (zpk, see ZPackUtils) is
 * downloaded from the server and kept unpacked, and the record names its media there; a topic the
 * server has no package of is stored with its text only (get_word_assets_info_by_topic_and_book_id).
 */
public class TopicDownloadTask implements Runnable {

    private final int mBookId;
    private final int mTopicId;
    /**
     * Optional; when it is set, run skips asking the server for its package list.
     */
    private BBWordPackage mWordPackage;
    private TopicRecord mResult;
    /**
     * Set by run on any failure; mResult then stays null.
     */
    private Exception mError;

    public TopicDownloadTask(int bookId, int topicId) {
        mBookId = bookId;
        mTopicId = topicId;
    }

    /**
     * The topic's word package, when the caller knows it; else the task asks the server for it.
     */
    public void setWordPackage(BBWordPackage wordPackage) {
        mWordPackage = wordPackage;
    }

    @Override
    public void run() {
        try {
            BSWords.Client client = new ThriftClientBuilder<BSWords.Client>("/rpc/words").build();
            try {
                // One client serves both server calls of a run.
                BBWordPackage wordPackage = mWordPackage != null ? mWordPackage : findWordPackage(client.get_word_package());
                TopicRecord record = wordPackage != null ? fromZpk(wordPackage) : fromAssetInfo(client);
                // mResult is set only after the record is saved, so a failed save leaves it null.
                TopicRecordHelper.saveBookTopicRecord(BaseAppHandler.getApp(), record);
                mResult = record;
            } finally {
                client.getInputProtocol().getTransport().close();
            }
        } catch (Exception e) {
            mError = e;
        }
    }

    /**
     * This task's topic's package among packages, or null.
     */
    final BBWordPackage findWordPackage(List<BBWordPackage> packages) {
        for (BBWordPackage wordPackage : packages) {
            // The book and the topic are read from the package's zpk_path. The first package that
            // matches both wins, and no match gives null, which selects the text-only path.
            ZPackUtils.ZpkNameInfo info = ZPackUtils.extractZpkNameInfo(wordPackage.zpk_path);
            if (info.bookId == mBookId && info.topicId == mTopicId) {
                return wordPackage;
            }
        }
        return null;
    }

    private TopicRecord fromAssetInfo(BSWords.Client client) throws Exception {
        BBGetWordAssetInfoArg arg = new BBGetWordAssetInfoArg().setBook_id(mBookId).setTopic_id(mTopicId);
        List<BBGetWordAssetInfoResult> results = client.get_word_assets_info_by_topic_and_book_id(Collections.singletonList(arg));
        // An empty answer means the server has no such topic, which is reported as a
        // NoSuchElementException.
        if (results.isEmpty()) {
            throw new NoSuchElementException("No topic " + mTopicId + " in book " + mBookId);
        }
        return TopicRecord.fromAssetInfo(mBookId, results.get(0).getAsset_info());
    }

    private TopicRecord fromZpk(BBWordPackage wordPackage) throws IOException {
        File zpk = ZPackUtils.getZpkFileByName(mBookId, wordPackage.zpk_path);
        File index = new File(zpk, ZPackUtils.ZPK_INDEX);
        // An unpacked directory with its index file counts as downloaded; the package is fetched
        // only when the index is missing.
        if (!index.exists()) {
            // The archive goes to a ".part" file beside the directory and is deleted after
            // unpacking, whether or not unpacking succeeds.
            File zip = new File(zpk.getPath() + ".part");
            // The package path is appended directly to the server URL.
            download(ThriftServiceProxy.getServerUrl(BaseAppHandler.getApp()) + wordPackage.zpk_path, zip);
            try {
                ZPackUtils.unpack(zip, zpk);
            } finally {
                zip.delete();
            }
        }
        Gson gson = new Gson();
        JsonObject media;
        // The index is read once as a JSON tree, which serves for the text fields, through
        // BBTopicAsset, and for the media names.
        try (Reader reader = new InputStreamReader(new FileInputStream(index), "UTF-8")) {
            media = gson.fromJson(reader, JsonObject.class);
        }
        TopicRecord record = TopicRecord.fromAssetInfo(mBookId, gson.fromJson(media, BBTopicAsset.class));
        record.imagePath = mediaPath(zpk, media, "image");
        record.wordAudio = mediaPath(zpk, media, "word_audio");
        record.sentenceAudio = mediaPath(zpk, media, "sentence_audio");
        return record;
    }

    private static String mediaPath(File zpk, JsonObject media, String name) {
        // A media name is relative to the package directory, so "image": "a.jpg" gives
        // <zpk>/a.jpg; a missing key gives null.
        return media.has(name) ? new File(zpk, media.get(name).getAsString()).getPath() : null;
    }

    private static void download(String url, File file) throws IOException {
        // Parent directories are created so the output file can be opened.
        file.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status but 200 fails the download, with the URL and the code in the message.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(url + ": HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop, and each chunk is
                // written with its length.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            // The connection is released whether the copy succeeds or fails.
            connection.disconnect();
        }
    }

    public TopicRecord getResult() {
        return mResult;
    }

    public Exception getError() {
        return mError;
    }
}
