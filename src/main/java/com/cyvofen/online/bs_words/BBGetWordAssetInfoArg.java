/*
 * A two-field Thrift struct holding one book id and one topic id, with chaining setters that also
 * mark each field as set.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * One book and topic asked for in get_word_assets_info_by_topic_and_book_id (SimilarWordsCache).
 */
public class BBGetWordAssetInfoArg extends ThriftStruct<BBGetWordAssetInfoArg> {
  private static final Field BOOK_ID = new Field(1, "book_id", type(TType.I32));
  private static final Field TOPIC_ID = new Field(2, "topic_id", type(TType.I32));

  public int book_id;
  public int topic_id;

  public BBGetWordAssetInfoArg() {
    super(BOOK_ID, TOPIC_ID);
  }

  /**
   * Example: new BBGetWordAssetInfoArg().setBook_id(3).setTopic_id(7) sets both values and both
   * flags; assigning the public field directly skips setIsSet.
   */
  public BBGetWordAssetInfoArg setBook_id(int book_id) {
    this.book_id = book_id;
    setIsSet(BOOK_ID, true);
    return this;
  }

  public BBGetWordAssetInfoArg setTopic_id(int topic_id) {
    this.topic_id = topic_id;
    setIsSet(TOPIC_ID, true);
    return this;
  }
}
