/*
 * Maps one topic row between its field names and the columns of the topic resource table, and
 * builds a record from a server asset.
 */
package com.cyvofen.client.business.dataset.models;

import com.cyvofen.online.bs_words.BBTopicAsset;

import java.util.HashMap;
import java.util.Map;

/**
 * One word (topic) of a book with its meaning, sentence, audio and image, as stored in
 * tb_total_topic_resources.
 */
public class TopicRecord {

    /**
     * Field name to column name of tb_total_topic_resources.
     */
    public static final Map<String, String> COLUMN_MAP = new HashMap<String, String>();
    static {
        COLUMN_MAP.put("bookId", "book_id");
        COLUMN_MAP.put("topicId", "topic_id");
        COLUMN_MAP.put("word", "word");
        // Field and column names differ here: wordMean is stored as mean_cn, and imagePath as
        // image.
        COLUMN_MAP.put("wordMean", "mean_cn");
        COLUMN_MAP.put("wordAudio", "word_audio");
        COLUMN_MAP.put("sentence", "sentence");
        COLUMN_MAP.put("sentenceAudio", "sentence_audio");
        COLUMN_MAP.put("imagePath", "image");
        COLUMN_MAP.put("shortPhrase", "short_phrase");
    }

    /**
     * Both ids together select the row: the book through the uri and the topic through the
     * selection.
     */
    public int topicId;
    public int bookId;
    public String word;
    public String wordMean;
    public String sentence;
    public String wordAudio;
    public String sentenceAudio;
    public String imagePath;
    /**
     * The word's phrases, a line each (phrase training).
     */
    public String shortPhrase;

    /**
     * The word's text as the server gives it; no media.
     */
    public static TopicRecord fromAssetInfo(int bookId, BBTopicAsset asset) {
        // bookId comes from the argument, not from the asset.
        TopicRecord record = new TopicRecord();
        record.bookId = bookId;
        record.topicId = asset.topic_id;
        record.word = asset.word;
        record.wordMean = asset.mean_cn;
        record.sentence = asset.sentence;
        // The audio and image fields stay null; if the record is saved as it is,
        // convertContentValues writes them as null columns.
        record.shortPhrase = asset.short_phrase;
        return record;
    }
}
