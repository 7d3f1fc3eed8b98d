/*
 * A five-field Thrift struct: an int topic id and four strings, declared as descriptors with ids 1
 * to 5 and handed to ThriftStruct in that order.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * Result element of get_word_topic_assets, and the asset_info of BBGetWordAssetInfoResult: a
 * word's text (TopicRecord.fromAssetInfo).
 */
public class BBTopicAsset extends ThriftStruct<BBTopicAsset> {
  private static final Field TOPIC_ID = new Field(1, "topic_id", type(TType.I32));
  private static final Field WORD = new Field(2, "word", type(TType.STRING));
  private static final Field MEAN_CN = new Field(3, "mean_cn", type(TType.STRING));
  private static final Field SENTENCE = new Field(4, "sentence", type(TType.STRING));
  private static final Field SHORT_PHRASE = new Field(5, "short_phrase", type(TType.STRING));

  public int topic_id;
  /**
   * The four string fields stay null until assigned, and topic_id defaults to 0.
   */
  public String word;
  public String mean_cn;
  public String sentence;
  public String short_phrase;

  public BBTopicAsset() {
    super(TOPIC_ID, WORD, MEAN_CN, SENTENCE, SHORT_PHRASE);
  }
}
