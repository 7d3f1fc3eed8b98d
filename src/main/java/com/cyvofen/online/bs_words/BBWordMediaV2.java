/*
 * Describes one word's media for the v2 media-by-topic call as thirteen Thrift fields numbered 1
 * to 13. It holds an i32 topic id, nine strings for the word text, snapshot and media paths, and
 * three i64 stamps. The constructor registers the descriptors with ThriftStruct in id order, and
 * each value sits in the public field of the same name.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * Media of a word (word_media_by_topic_ids_v2); WordMediaRecord copies its fields.
 */
public class BBWordMediaV2 extends ThriftStruct<BBWordMediaV2> {
  private static final Field TOPIC_ID = new Field(1, "topic_id", type(TType.I32));
  private static final Field WORD = new Field(2, "word", type(TType.STRING));
  private static final Field WORD_TYPE = new Field(3, "word_type", type(TType.STRING));
  private static final Field WORD_MEAN_CN = new Field(4, "word_mean_cn", type(TType.STRING));
  private static final Field WORD_SENTENCE = new Field(5, "word_sentence", type(TType.STRING));
  /**
   * The two audio paths travel as separate string fields, ids 6 and 7, and either may be absent
   * independently of the other.
   */
  private static final Field AMR_AUDIO_PATH = new Field(6, "amr_audio_path", type(TType.STRING));
  private static final Field M4A_AUDIO_PATH = new Field(7, "m4a_audio_path", type(TType.STRING));
  private static final Field TV_PATH = new Field(8, "tv_path", type(TType.STRING));
  private static final Field TV_SNAPSHOT_PATH = new Field(9, "tv_snapshot_path", type(TType.STRING));
  private static final Field POSTER_PATH = new Field(10, "poster_path", type(TType.STRING));
  /**
   * The three i64 stamps take ids 11 to 13; BBWordMediaUpdateInfo carries the tv and poster stamps
   * under ids 2 and 3 instead.
   */
  private static final Field FM_UPDATED_AT = new Field(11, "fm_updated_at", type(TType.I64));
  private static final Field TV_UPDATED_AT = new Field(12, "tv_updated_at", type(TType.I64));
  private static final Field POSTER_UPDATED_AT = new Field(13, "poster_updated_at", type(TType.I64));

  public int topic_id;
  public String word;
  public String word_type;
  public String word_mean_cn;
  public String word_sentence;
  public String amr_audio_path;
  public String m4a_audio_path;
  public String tv_path;
  public String tv_snapshot_path;
  public String poster_path;
  public long fm_updated_at;
  public long tv_updated_at;
  public long poster_updated_at;

  public BBWordMediaV2() {
    super(TOPIC_ID, WORD, WORD_TYPE, WORD_MEAN_CN, WORD_SENTENCE, AMR_AUDIO_PATH, M4A_AUDIO_PATH, TV_PATH, TV_SNAPSHOT_PATH, POSTER_PATH, FM_UPDATED_AT, TV_UPDATED_AT, POSTER_UPDATED_AT);
  }
}
