/*
 * Holds one word's learning state in three I64 times and three I32 values, ids 1 to 6. It has no
 * setters, so a sender, for example one building merge_already_learned_words_args.words, fills the
 * public fields directly.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * How a word of the studied book has been learned (get_learned_words_list_v2,
 * merge_already_learned_words); times in ms, 0 for never.
 */
public class BBLearnWordInfo extends ThriftStruct<BBLearnWordInfo> {
  private static final Field TOPIC_ID = new Field(1, "topic_id", type(TType.I32));
  /**
   * I64 is needed because a millisecond count passes the int limit 2147483647 after less than 25
   * days.
   */
  private static final Field FIRST_LEARN_TIME = new Field(2, "first_learn_time", type(TType.I64));
  private static final Field LAST_DONE_TIME = new Field(3, "last_done_time", type(TType.I64));
  private static final Field STAGE = new Field(4, "stage", type(TType.I32));
  private static final Field WRONG_COUNT = new Field(5, "wrong_count", type(TType.I32));
  private static final Field KILL_TIME = new Field(6, "kill_time", type(TType.I64));

  public int topic_id;
  public long first_learn_time;
  public long last_done_time;
  public int stage;
  public int wrong_count;
  public long kill_time;

  public BBLearnWordInfo() {
    super(TOPIC_ID, FIRST_LEARN_TIME, LAST_DONE_TIME, STAGE, WRONG_COUNT, KILL_TIME);
  }
}
