/*
 * Carries one topic's media update stamps as three Thrift fields: an i32 topic id and two i64
 * values. The getters only return the public fields, which callers may also read directly.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * Update times of a word's media (get_word_media_update_info), read by
 * ClearExpiredMediaInfosRequest.
 */
public class BBWordMediaUpdateInfo extends ThriftStruct<BBWordMediaUpdateInfo> {
  private static final Field TOPIC_ID = new Field(1, "topic_id", type(TType.I32));
  /**
   * Both stamps are i64 on the wire, so they are held as long; the same ids 2 and 3 hold the
   * matching stamps in BBWordMediaV2.
   */
  private static final Field TV_UPDATED_AT = new Field(2, "tv_updated_at", type(TType.I64));
  private static final Field POSTER_UPDATED_AT = new Field(3, "poster_updated_at", type(TType.I64));

  public int topic_id;
  public long tv_updated_at;
  public long poster_updated_at;

  public BBWordMediaUpdateInfo() {
    super(TOPIC_ID, TV_UPDATED_AT, POSTER_UPDATED_AT);
  }

  public int getTopic_id() {
    return this.topic_id;
  }

  public long getTv_updated_at() {
    return this.tv_updated_at;
  }

  public long getPoster_updated_at() {
    return this.poster_updated_at;
  }
}
