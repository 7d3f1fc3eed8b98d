/*
 * A Thrift struct of three int ids with public fields and no setters of its own.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * A word similar to a topic of a book (get_similar_words_info); SimilarWordsCache keeps each as a
 * SimilarWordRecord, whose topic_id, similar_word_book_id and similar_word_id come from here.
 */
public class BBSimilarWordInfo extends ThriftStruct<BBSimilarWordInfo> {
  private static final Field TOPIC_ID = new Field(1, "topic_id", type(TType.I32));
  private static final Field SIMILAR_WORD_BOOK_ID = new Field(2, "similar_word_book_id", type(TType.I32));
  private static final Field SIMILAR_WORD_ID = new Field(3, "similar_word_id", type(TType.I32));

  public int topic_id;
  public int similar_word_book_id;
  public int similar_word_id;

  public BBSimilarWordInfo() {
    // The descriptors carry wire ids 1 to 3; changing an id breaks decoding of messages from peers
    // that still use the old one.
    super(TOPIC_ID, SIMILAR_WORD_BOOK_ID, SIMILAR_WORD_ID);
  }
}
