/*
 * Pairs a book_id with a topic_id, plus an I64 created_at, for one collected word. Each chained
 * setter stores its value and flags it through setIsSet, so a call such as
 * setBook_id(b).setTopic_id(t) flags only those two fields and leaves created_at unflagged.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * A collected word: sent by CollectWordsManager to BSStudys add/delete_collect_words_v2, returned
 * by get_all_collect_words.
 */
public class BBUserCollectWord extends ThriftStruct<BBUserCollectWord> {
  private static final Field BOOK_ID = new Field(1, "book_id", type(TType.I32));
  private static final Field TOPIC_ID = new Field(2, "topic_id", type(TType.I32));
  private static final Field CREATED_AT = new Field(3, "created_at", type(TType.I64));

  public int book_id;
  public int topic_id;
  public long created_at;

  public BBUserCollectWord() {
    super(BOOK_ID, TOPIC_ID, CREATED_AT);
  }

  public BBUserCollectWord setBook_id(int book_id) {
    this.book_id = book_id;
    setIsSet(BOOK_ID, true);
    return this;
  }

  public BBUserCollectWord setTopic_id(int topic_id) {
    this.topic_id = topic_id;
    setIsSet(TOPIC_ID, true);
    return this;
  }

  public BBUserCollectWord setCreated_at(long created_at) {
    this.created_at = created_at;
    setIsSet(CREATED_AT, true);
    return this;
  }
}
