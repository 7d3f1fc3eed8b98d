/*
 * Holds the three string fields of one video list entry: the word, word_mean_cn and a video path.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * Result element of get_video_list_*: a word's video; the TV tabs show the word and its meaning
 * and play tv_path.
 */
public class BBWordMediaV3 extends ThriftStruct<BBWordMediaV3> {
  /**
   * Ids 2, 4 and 8 are the same numbers BBWordMediaV2 gives word, word_mean_cn and tv_path.
   */
  private static final Field WORD = new Field(2, "word", type(TType.STRING));
  private static final Field WORD_MEAN_CN = new Field(4, "word_mean_cn", type(TType.STRING));
  private static final Field TV_PATH = new Field(8, "tv_path", type(TType.STRING));

  public String word;
  public String word_mean_cn;
  public String tv_path;

  public BBWordMediaV3() {
    super(WORD, WORD_MEAN_CN, TV_PATH);
  }
}
